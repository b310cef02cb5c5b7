package org.neo4j.gds.ml.pipeline;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(
    from = "PipelineGraphFilter",
    generator = "Immutables"
)
@SuppressFBWarnings
@Immutable
public final class ImmutablePipelineGraphFilter implements PipelineGraphFilter {
  private final Collection<NodeLabel> nodeLabels;
  private final Collection<RelationshipType> relationshipTypes;

  private ImmutablePipelineGraphFilter(
      Collection<NodeLabel> nodeLabels,
      Collection<RelationshipType> relationshipTypes) {
    this.nodeLabels = Objects.requireNonNull(nodeLabels, "nodeLabels");
    this.relationshipTypes = Objects.requireNonNull(relationshipTypes, "relationshipTypes");
  }

  private ImmutablePipelineGraphFilter(ImmutablePipelineGraphFilter.Builder builder) {
    this.nodeLabels = builder.nodeLabels;
    if (builder.relationshipTypes != null) {
      this.relationshipTypes = builder.relationshipTypes;
    }
    else {
      this.relationshipTypes = Objects.requireNonNull(PipelineGraphFilter.super.relationshipTypes(), "relationshipTypes");
    }
  }

  private ImmutablePipelineGraphFilter(
      ImmutablePipelineGraphFilter original,
      Collection<NodeLabel> nodeLabels,
      Collection<RelationshipType> relationshipTypes) {
    this.nodeLabels = nodeLabels;
    this.relationshipTypes = relationshipTypes;
  }

  /**
   * @return the node labels
   */
  @Override
  public Collection<NodeLabel> nodeLabels() {
    return nodeLabels;
  }

  /**
   * @return the relationship types
   */
  @Override
  public Collection<RelationshipType> relationshipTypes() {
    return relationshipTypes;
  }

  /**
   * Copy the current immutable object with a modified set for {@link PipelineGraphFilter#nodeLabels() nodeLabels}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeLabels
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePipelineGraphFilter withNodeLabels(Collection<NodeLabel> value) {
    if (this.nodeLabels == value) return this;
    Collection<NodeLabel> newValue = Objects.requireNonNull(value, "nodeLabels");
    return new ImmutablePipelineGraphFilter(this, newValue, this.relationshipTypes);
  }

  /**
   * Copy the current immutable object with a modified set for {@link PipelineGraphFilter#relationshipTypes() relationshipTypes}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for relationshipTypes
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePipelineGraphFilter withRelationshipTypes(Collection<RelationshipType> value) {
    if (this.relationshipTypes == value) return this;
    Collection<RelationshipType> newValue = Objects.requireNonNull(value, "relationshipTypes");
    return new ImmutablePipelineGraphFilter(this, this.nodeLabels, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePipelineGraphFilter
        && equalTo(0, (ImmutablePipelineGraphFilter) another);
  }

  private boolean equalTo(
      @SuppressWarnings("unused") int synthetic,
      ImmutablePipelineGraphFilter another) {
    return nodeLabels.equals(another.nodeLabels)
        && relationshipTypes.equals(another.relationshipTypes);
  }

  /**
   * Computes a hash code from attributes: {@code nodeLabels}, {@code relationshipTypes}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + nodeLabels.hashCode();
    h += (h << 5) + relationshipTypes.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "PipelineGraphFilter{"
        + "nodeLabels=" + nodeLabels
        + ", relationshipTypes=" + relationshipTypes
        + "}";
  }

  /**
   * Construct a new immutable {@code PipelineGraphFilter} instance.
   * @param nodeLabels The value for the {@code nodeLabels} attribute
   * @param relationshipTypes The value for the {@code relationshipTypes} attribute
   * @return An immutable PipelineGraphFilter instance
   */
  public static PipelineGraphFilter of(Collection<NodeLabel> nodeLabels, Collection<RelationshipType> relationshipTypes) {
    return new ImmutablePipelineGraphFilter(nodeLabels, relationshipTypes);
  }

  /**
   * Creates an immutable copy of a {@link PipelineGraphFilter} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PipelineGraphFilter instance
   */
  public static PipelineGraphFilter copyOf(PipelineGraphFilter instance) {
    if (instance instanceof ImmutablePipelineGraphFilter) {
      return (ImmutablePipelineGraphFilter) instance;
    }
    return ImmutablePipelineGraphFilter.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePipelineGraphFilter ImmutablePipelineGraphFilter}.
   * <pre>
   * ImmutablePipelineGraphFilter.builder()
   *    .nodeLabels(Collection&lt;org.neo4j.gds.NodeLabel&gt;) // required nodeLabels
   *    .relationshipTypes(Collection&lt;org.neo4j.gds.RelationshipType&gt;) // optional relationshipTypes
   *    .build();
   * </pre>
   * @return A new ImmutablePipelineGraphFilter builder
   */
  public static ImmutablePipelineGraphFilter.Builder builder() {
    return new ImmutablePipelineGraphFilter.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePipelineGraphFilter ImmutablePipelineGraphFilter}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "PipelineGraphFilter",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NODE_LABELS = 0x1L;
    private long initBits = 0x1L;

    private @Nullable Collection<NodeLabel> nodeLabels;
    private @Nullable Collection<RelationshipType> relationshipTypes;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PipelineGraphFilter} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PipelineGraphFilter instance) {
      Objects.requireNonNull(instance, "instance");
      nodeLabels(instance.nodeLabels());
      relationshipTypes(instance.relationshipTypes());
      return this;
    }

    /**
     * Initializes the value for the {@link PipelineGraphFilter#nodeLabels() nodeLabels} attribute.
     * @param nodeLabels The value for nodeLabels 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodeLabels(Collection<NodeLabel> nodeLabels) {
      this.nodeLabels = Objects.requireNonNull(nodeLabels, "nodeLabels");
      initBits &= ~INIT_BIT_NODE_LABELS;
      return this;
    }

    /**
     * Initializes the value for the {@link PipelineGraphFilter#relationshipTypes() relationshipTypes} attribute.
     * @param relationshipTypes The value for relationshipTypes 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipTypes(Collection<RelationshipType> relationshipTypes) {
      this.relationshipTypes = Objects.requireNonNull(relationshipTypes, "relationshipTypes");
      return this;
    }

    /**
     * Clears the value of all attribute values of the builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x1L;
      nodeLabels = null;
      relationshipTypes = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePipelineGraphFilter ImmutablePipelineGraphFilter}.
     * @return An immutable instance of PipelineGraphFilter
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public PipelineGraphFilter build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePipelineGraphFilter(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NODE_LABELS) != 0) attributes.add("nodeLabels");
      return "Cannot build PipelineGraphFilter, some of required attributes are not set " + attributes;
    }
  }
}
