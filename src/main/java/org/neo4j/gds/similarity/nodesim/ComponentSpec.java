package org.neo4j.gds.similarity.nodesim;

import java.util.Locale;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;
import org.neo4j.gds.config.NameValidation;

/**
 * Whether only nodes of the same weakly connected component are compared, and where the component ids come from:
 * computed when {@code componentProperty} is {@code null}, otherwise read from that node property.
 */
public record ComponentSpec(boolean useComponents, @Nullable String componentProperty) {

    public static final ComponentSpec UNUSED = new ComponentSpec(false, null);

    public static final ComponentSpec COMPUTED = new ComponentSpec(true, null);

    /**
     * Accepts a {@link ComponentSpec} as it is, a boolean, or the name of the node property holding component ids.
     */
    public static ComponentSpec parse(Object input) {
        if (input instanceof ComponentSpec) {
            return (ComponentSpec) input;
        }
        if (input instanceof Boolean) {
            return (Boolean) input ? COMPUTED : UNUSED;
        }
        if (input instanceof String) {
            return new ComponentSpec(true, NameValidation.requireNonBlank("useComponents", (String) input));
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Expected `useComponents` as a boolean or a node property name, but got `%s` of type `%s`.",
            input,
            input == null ? "null" : input.getClass().getSimpleName()
        ));
    }

    public static Object render(ComponentSpec spec) {
        return spec.componentProperty() == null ? spec.useComponents() : spec.componentProperty();
    }
}
