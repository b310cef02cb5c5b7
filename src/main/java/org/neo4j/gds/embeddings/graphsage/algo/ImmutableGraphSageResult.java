package org.neo4j.gds.embeddings.graphsage.algo;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.core.utils.paged.HugeObjectArray;

/**
 * Immutable implementation of {@link GraphSageResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableGraphSageResult.builder()}.
 */
@Generated(from = "GraphSageResult", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableGraphSageResult implements GraphSageResult {
  private final HugeObjectArray<double[]> embeddings;

  private ImmutableGraphSageResult(HugeObjectArray<double[]> embeddings) {
    this.embeddings = Objects.requireNonNull(embeddings, "embeddings");
  }

  private ImmutableGraphSageResult(ImmutableGraphSageResult original, HugeObjectArray<double[]> embeddings) {
    this.embeddings = embeddings;
  }

  /**
   * Each element i of this array holds the embedding of node i
   * @return The value of the {@code embeddings} attribute
   */
  @Override
  public HugeObjectArray<double[]> embeddings() {
    return embeddings;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphSageResult#embeddings() embeddings} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for embeddings
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphSageResult withEmbeddings(HugeObjectArray<double[]> value) {
    if (this.embeddings == value) return this;
    HugeObjectArray<double[]> newValue = Objects.requireNonNull(value, "embeddings");
    return new ImmutableGraphSageResult(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGraphSageResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGraphSageResult
        && equalTo(0, (ImmutableGraphSageResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableGraphSageResult another) {
    return embeddings.equals(another.embeddings);
  }

  /**
   * Computes a hash code from attributes: {@code embeddings}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + embeddings.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code GraphSageResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "GraphSageResult{"
        + "embeddings=" + embeddings
        + "}";
  }

  /**
   * Construct a new immutable {@code GraphSageResult} instance.
   * @param embeddings The value for the {@code embeddings} attribute
   * @return An immutable GraphSageResult instance
   */
  public static GraphSageResult of(HugeObjectArray<double[]> embeddings) {
    return new ImmutableGraphSageResult(embeddings);
  }

  /**
   * Creates an immutable copy of a {@link GraphSageResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable GraphSageResult instance
   */
  public static GraphSageResult copyOf(GraphSageResult instance) {
    if (instance instanceof ImmutableGraphSageResult) {
      return (ImmutableGraphSageResult) instance;
    }
    return ImmutableGraphSageResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGraphSageResult ImmutableGraphSageResult}.
   * <pre>
   * ImmutableGraphSageResult.builder()
   *    .embeddings(org.neo4j.gds.core.utils.paged.HugeObjectArray&lt;double[]&gt;) // required {@code embeddings}
   *    .build();
   * </pre>
   * @return A new ImmutableGraphSageResult builder
   */
  public static ImmutableGraphSageResult.Builder builder() {
    return new ImmutableGraphSageResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGraphSageResult ImmutableGraphSageResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "GraphSageResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_EMBEDDINGS = 0x1L;
    private long initBits = 0x1L;

    private @Nullable HugeObjectArray<double[]> embeddings;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code GraphSageResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(GraphSageResult instance) {
      Objects.requireNonNull(instance, "instance");
      embeddings(instance.embeddings());
      return this;
    }

    /**
     * Initializes the value for the {@link GraphSageResult#embeddings() embeddings} attribute.
     * @param embeddings The value for embeddings 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder embeddings(HugeObjectArray<double[]> embeddings) {
      this.embeddings = Objects.requireNonNull(embeddings, "embeddings");
      initBits &= ~INIT_BIT_EMBEDDINGS;
      return this;
    }

    /**
     * Clears the value of this builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x1L;
      embeddings = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGraphSageResult ImmutableGraphSageResult}.
     * @return An immutable instance of GraphSageResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public GraphSageResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGraphSageResult(null, embeddings);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_EMBEDDINGS) != 0) attributes.add("embeddings");
      return "Cannot build GraphSageResult, some of required attributes are not set " + attributes;
    }
  }
}
