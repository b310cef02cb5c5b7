package org.neo4j.gds.api;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Immutable implementation of {@link GraphStoreFactory.ImportResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableImportResult.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "GraphStoreFactory.ImportResult", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableImportResult<STORE extends GraphStore> implements GraphStoreFactory.ImportResult<STORE> {
  private final STORE graphStore;

  private ImmutableImportResult(STORE graphStore) {
    this.graphStore = Objects.requireNonNull(graphStore, "graphStore");
  }

  private ImmutableImportResult(ImmutableImportResult<STORE> original, STORE graphStore) {
    this.graphStore = graphStore;
  }

  /**
   * @return The value of the {@code graphStore} attribute
   */
  @Override
  public STORE graphStore() {
    return graphStore;
  }

  /**
   * Copy the current immutable object with a value for {@link GraphStoreFactory.ImportResult#graphStore() graphStore} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for graphStore
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableImportResult<STORE> withGraphStore(STORE value) {
    if (this.graphStore == value) return this;
    STORE newValue = Objects.requireNonNull(value, "graphStore");
    return new ImmutableImportResult<STORE>(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableImportResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableImportResult
        && equalTo(0, (ImmutableImportResult<?>) another);
  }

  private boolean equalTo(int synthetic, ImmutableImportResult<?> another) {
    return graphStore.equals(another.graphStore);
  }

  /**
   * Computes a hash code from attributes: {@code graphStore}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + graphStore.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ImportResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ImportResult{"
        + "graphStore=" + graphStore
        + "}";
  }

  /**
   * Construct a new immutable {@code ImportResult} instance.
   * @param <STORE> A STORE type parameter
   * @param graphStore The value for the {@code graphStore} attribute
   * @return An immutable ImportResult instance
   */
  public static <STORE extends GraphStore> GraphStoreFactory.ImportResult<STORE> of(STORE graphStore) {
    return new ImmutableImportResult<STORE>(graphStore);
  }

  /**
   * Creates an immutable copy of a {@link GraphStoreFactory.ImportResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param <STORE> A STORE type parameter
   * @param instance The instance to copy
   * @return A copied immutable ImportResult instance
   */
  public static <STORE extends GraphStore> GraphStoreFactory.ImportResult<STORE> copyOf(GraphStoreFactory.ImportResult<STORE> instance) {
    if (instance instanceof ImmutableImportResult<?>) {
      return (ImmutableImportResult<STORE>) instance;
    }
    return ImmutableImportResult.<STORE>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableImportResult ImmutableImportResult}.
   * <pre>
   * ImmutableImportResult.&amp;lt;STORE&amp;gt;builder()
   *    .graphStore(STORE) // required {@link GraphStoreFactory.ImportResult#graphStore() graphStore}
   *    .build();
   * </pre>
   * @param <STORE> A STORE type parameter
   * @return A new ImportResult builder
   */
  public static <STORE extends GraphStore> ImmutableImportResult.Builder<STORE> builder() {
    return new ImmutableImportResult.Builder<STORE>();
  }

  /**
   * Builds instances of type {@link ImmutableImportResult ImmutableImportResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "GraphStoreFactory.ImportResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder<STORE extends GraphStore> {
    private static final long INIT_BIT_GRAPH_STORE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable STORE graphStore;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ImportResult} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableImportResult.Builder<STORE> from(GraphStoreFactory.ImportResult<STORE> instance) {
      Objects.requireNonNull(instance, "instance");
      graphStore(instance.graphStore());
      return this;
    }

    /**
     * Initializes the value for the {@link GraphStoreFactory.ImportResult#graphStore() graphStore} attribute.
     * @param graphStore The value for graphStore 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableImportResult.Builder<STORE> graphStore(STORE graphStore) {
      this.graphStore = Objects.requireNonNull(graphStore, "graphStore");
      initBits &= ~INIT_BIT_GRAPH_STORE;
      return this;
    }

    public ImmutableImportResult.Builder<STORE> clear() {
      initBits = 0x1L;
      graphStore = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableImportResult ImmutableImportResult}.
     * @return An immutable instance of ImportResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public GraphStoreFactory.ImportResult<STORE> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableImportResult<STORE>(null, graphStore);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_GRAPH_STORE) != 0) attributes.add("graphStore");
      return "Cannot build ImportResult, some of required attributes are not set " + attributes;
    }
  }
}
