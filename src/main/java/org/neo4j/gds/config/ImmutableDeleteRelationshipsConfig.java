package org.neo4j.gds.config;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Objects;

@Generated(from = "DeleteRelationshipsConfig", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableDeleteRelationshipsConfig implements DeleteRelationshipsConfig {
    private final String graphName;
    private final String relationshipType;

    private ImmutableDeleteRelationshipsConfig(String graphName, String relationshipType) {
        this.graphName = Objects.requireNonNull(graphName, "graphName");
        this.relationshipType = Objects.requireNonNull(relationshipType, "relationshipType");
    }

    private ImmutableDeleteRelationshipsConfig(ImmutableDeleteRelationshipsConfig original, String graphName, String relationshipType) {
        this.graphName = graphName;
        this.relationshipType = relationshipType;
    }

    /**
     * @return The value of the {@code graphName} attribute
     */
    @Override
    public String graphName() {
        return graphName;
    }

    /**
     * @return The value of the {@code relationshipType} attribute
     */
    @Override
    public String relationshipType() {
        return relationshipType;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DeleteRelationshipsConfig#graphName() graphName} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for graphName
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDeleteRelationshipsConfig withGraphName(String value) {
        String newValue = Objects.requireNonNull(value, "graphName");
        if (this.graphName.equals(newValue)) return this;
        return new ImmutableDeleteRelationshipsConfig(this, newValue, this.relationshipType);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DeleteRelationshipsConfig#relationshipType() relationshipType} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for relationshipType
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDeleteRelationshipsConfig withRelationshipType(String value) {
        String newValue = Objects.requireNonNull(value, "relationshipType");
        if (this.relationshipType.equals(newValue)) return this;
        return new ImmutableDeleteRelationshipsConfig(this, this.graphName, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableDeleteRelationshipsConfig} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableDeleteRelationshipsConfig
            && equalTo(0, (ImmutableDeleteRelationshipsConfig) another);
    }

    private boolean equalTo(int synthetic, ImmutableDeleteRelationshipsConfig another) {
        return graphName.equals(another.graphName)
            && relationshipType.equals(another.relationshipType);
    }

    /**
     * Computes a hash code from attributes: {@code graphName}, {@code relationshipType}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + graphName.hashCode();
        h += (h << 5) + relationshipType.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code DeleteRelationshipsConfig} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "DeleteRelationshipsConfig{"
            + "graphName=" + graphName
            + ", relationshipType=" + relationshipType
            + "}";
    }

    /**
     * Construct a new immutable {@code DeleteRelationshipsConfig} instance.
     * @param graphName The value for the {@code graphName} attribute
     * @param relationshipType The value for the {@code relationshipType} attribute
     * @return An immutable DeleteRelationshipsConfig instance
     */
    public static DeleteRelationshipsConfig of(String graphName, String relationshipType) {
        return new ImmutableDeleteRelationshipsConfig(graphName, relationshipType);
    }

    /**
     * Creates an immutable copy of a {@link DeleteRelationshipsConfig} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable DeleteRelationshipsConfig instance
     */
    public static DeleteRelationshipsConfig copyOf(DeleteRelationshipsConfig instance) {
        if (instance instanceof ImmutableDeleteRelationshipsConfig) {
            return (ImmutableDeleteRelationshipsConfig) instance;
        }
        return ImmutableDeleteRelationshipsConfig.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableDeleteRelationshipsConfig ImmutableDeleteRelationshipsConfig}.
     * <pre>
     * ImmutableDeleteRelationshipsConfig.builder()
     *    .graphName(String) // required {@link DeleteRelationshipsConfig#graphName() graphName}
     *    .relationshipType(String) // required {@link DeleteRelationshipsConfig#relationshipType() relationshipType}
     *    .build();
     * </pre>
     * @return A new ImmutableDeleteRelationshipsConfig builder
     */
    public static ImmutableDeleteRelationshipsConfig.Builder builder() {
        return new ImmutableDeleteRelationshipsConfig.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableDeleteRelationshipsConfig ImmutableDeleteRelationshipsConfig}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "DeleteRelationshipsConfig", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_GRAPH_NAME = 0x1L;
        private static final long INIT_BIT_RELATIONSHIP_TYPE = 0x2L;
        private long initBits = 0x3L;

        private @Nullable String graphName;
        private @Nullable String relationshipType;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code DeleteRelationshipsConfig} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableDeleteRelationshipsConfig.Builder from(DeleteRelationshipsConfig instance) {
            Objects.requireNonNull(instance, "instance");
            graphName(instance.graphName());
            relationshipType(instance.relationshipType());
            return this;
        }

        /**
         * Initializes the value for the {@link DeleteRelationshipsConfig#graphName() graphName} attribute.
         * @param graphName The value for graphName 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableDeleteRelationshipsConfig.Builder graphName(String graphName) {
            this.graphName = Objects.requireNonNull(graphName, "graphName");
            initBits &= ~INIT_BIT_GRAPH_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link DeleteRelationshipsConfig#relationshipType() relationshipType} attribute.
         * @param relationshipType The value for relationshipType 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableDeleteRelationshipsConfig.Builder relationshipType(String relationshipType) {
            this.relationshipType = Objects.requireNonNull(relationshipType, "relationshipType");
            initBits &= ~INIT_BIT_RELATIONSHIP_TYPE;
            return this;
        }

        /**
         * Clears the values taken from {@code this} builder. After {@code clear} is called,
         * the immutable values can be initialized before calling {@link #build} again.
         * @return {@code this} builder for use in a chained invocation
         */
        public ImmutableDeleteRelationshipsConfig.Builder clear() {
            initBits = 0x3L;
            graphName = null;
            relationshipType = null;
            return this;
        }

        /**
         * Builds a new {@link ImmutableDeleteRelationshipsConfig ImmutableDeleteRelationshipsConfig}.
         * @return An immutable instance of DeleteRelationshipsConfig
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public DeleteRelationshipsConfig build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableDeleteRelationshipsConfig(null, graphName, relationshipType);
        }

        private String formatRequiredAttributesMessage() {
            var attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_GRAPH_NAME) != 0) attributes.add("graphName");
            if ((initBits & INIT_BIT_RELATIONSHIP_TYPE) != 0) attributes.add("relationshipType");
            return "Cannot build DeleteRelationshipsConfig, some of required attributes are not set " + attributes;
        }
    }
}
