/*
 * Stand-in for the relocated copy of the JSR-305 annotation javax.annotation.concurrent.Immutable that ships inside the
 * library's own jar; a plain marker annotation with the elements the generated code uses.
 */
package com.neo4j.gds.shaded.javax.annotation.concurrent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Immutable {}
