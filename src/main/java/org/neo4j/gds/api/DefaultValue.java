package org.neo4j.gds.api;

import java.util.Objects;

/**
 * The value that stands in for a missing property value; {@code null} when there is none.
 */
public final class DefaultValue {

    private final Object value;

    private DefaultValue(Object value) {
        this.value = value;
    }

    public static DefaultValue of(Object value) {
        return new DefaultValue(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DefaultValue && Objects.equals(value, ((DefaultValue) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "DefaultValue(" + value + ")";
    }
}
