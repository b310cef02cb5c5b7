/*
 * Stand-in for the relocated copy of the Immutables annotation org.immutables.value.Generated that ships inside the
 * library's own jar; a plain marker annotation with the elements the generated code uses.
 */
package com.neo4j.gds.shaded.org.immutables.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Generated {
    String from() default "";

    String generator() default "";
}
