package org.neo4j.gds.ml.pipeline;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(
    from = "PipelineCatalog.PipelineCatalogEntry",
    generator = "Immutables"
)
@SuppressFBWarnings
@Immutable
public final class ImmutablePipelineCatalogEntry implements PipelineCatalog.PipelineCatalogEntry {
  private final String pipelineName;
  private final TrainingPipeline<?> pipeline;

  private ImmutablePipelineCatalogEntry(String pipelineName, TrainingPipeline<?> pipeline) {
    this.pipelineName = Objects.requireNonNull(pipelineName, "pipelineName");
    this.pipeline = Objects.requireNonNull(pipeline, "pipeline");
  }

  private ImmutablePipelineCatalogEntry(
      ImmutablePipelineCatalogEntry original,
      String pipelineName,
      TrainingPipeline<?> pipeline) {
    this.pipelineName = pipelineName;
    this.pipeline = pipeline;
  }

  /**
   * The name of the pipeline.
   * @return the pipeline name
   */
  @Override
  public String pipelineName() {
    return pipelineName;
  }

  /**
   * The pipeline.
   * @return the pipeline
   */
  @Override
  public TrainingPipeline<?> pipeline() {
    return pipeline;
  }

  /**
   * Copy the current immutable object with a modified set for {@link PipelineCatalog.PipelineCatalogEntry#pipelineName() pipelineName}.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pipelineName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePipelineCatalogEntry withPipelineName(String value) {
    String newValue = Objects.requireNonNull(value, "pipelineName");
    if (this.pipelineName.equals(newValue)) return this;
    return new ImmutablePipelineCatalogEntry(this, newValue, this.pipeline);
  }

  /**
   * Copy the current immutable object with a modified set for {@link PipelineCatalog.PipelineCatalogEntry#pipeline() pipeline}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pipeline
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePipelineCatalogEntry withPipeline(TrainingPipeline<?> value) {
    if (this.pipeline == value) return this;
    TrainingPipeline<?> newValue = Objects.requireNonNull(value, "pipeline");
    return new ImmutablePipelineCatalogEntry(this, this.pipelineName, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePipelineCatalogEntry
        && equalTo(0, (ImmutablePipelineCatalogEntry) another);
  }

  private boolean equalTo(
      @SuppressWarnings("unused") int synthetic,
      ImmutablePipelineCatalogEntry another) {
    return pipelineName.equals(another.pipelineName)
        && pipeline.equals(another.pipeline);
  }

  /**
   * Computes a hash code from attributes: {@code pipelineName}, {@code pipeline}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + pipelineName.hashCode();
    h += (h << 5) + pipeline.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "PipelineCatalogEntry{"
        + "pipelineName=" + pipelineName
        + ", pipeline=" + pipeline
        + "}";
  }

  /**
   * Construct a new immutable {@code PipelineCatalogEntry} instance.
   * @param pipelineName The value for the {@code pipelineName} attribute
   * @param pipeline The value for the {@code pipeline} attribute
   * @return An immutable PipelineCatalogEntry instance
   */
  public static PipelineCatalog.PipelineCatalogEntry of(String pipelineName, TrainingPipeline<?> pipeline) {
    return new ImmutablePipelineCatalogEntry(pipelineName, pipeline);
  }

  /**
   * Creates an immutable copy of a {@link PipelineCatalog.PipelineCatalogEntry} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PipelineCatalogEntry instance
   */
  public static PipelineCatalog.PipelineCatalogEntry copyOf(PipelineCatalog.PipelineCatalogEntry instance) {
    if (instance instanceof ImmutablePipelineCatalogEntry) {
      return (ImmutablePipelineCatalogEntry) instance;
    }
    return ImmutablePipelineCatalogEntry.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePipelineCatalogEntry ImmutablePipelineCatalogEntry}.
   * <pre>
   * ImmutablePipelineCatalogEntry.builder()
   *    .pipelineName(String) // required pipelineName
   *    .pipeline(org.neo4j.gds.ml.pipeline.TrainingPipeline&lt;?&gt;) // required pipeline
   *    .build();
   * </pre>
   * @return A new ImmutablePipelineCatalogEntry builder
   */
  public static ImmutablePipelineCatalogEntry.Builder builder() {
    return new ImmutablePipelineCatalogEntry.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePipelineCatalogEntry ImmutablePipelineCatalogEntry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "PipelineCatalog.PipelineCatalogEntry",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_PIPELINE_NAME = 0x1L;
    private static final long INIT_BIT_PIPELINE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String pipelineName;
    private @Nullable TrainingPipeline<?> pipeline;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PipelineCatalogEntry} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PipelineCatalog.PipelineCatalogEntry instance) {
      Objects.requireNonNull(instance, "instance");
      pipelineName(instance.pipelineName());
      pipeline(instance.pipeline());
      return this;
    }

    /**
     * Initializes the value for the {@link PipelineCatalog.PipelineCatalogEntry#pipelineName() pipelineName} attribute.
     * @param pipelineName The value for pipelineName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder pipelineName(String pipelineName) {
      this.pipelineName = Objects.requireNonNull(pipelineName, "pipelineName");
      initBits &= ~INIT_BIT_PIPELINE_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link PipelineCatalog.PipelineCatalogEntry#pipeline() pipeline} attribute.
     * @param pipeline The value for pipeline 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder pipeline(TrainingPipeline<?> pipeline) {
      this.pipeline = Objects.requireNonNull(pipeline, "pipeline");
      initBits &= ~INIT_BIT_PIPELINE;
      return this;
    }

    /**
     * Clears the value of all attribute values of the builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      pipelineName = null;
      pipeline = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePipelineCatalogEntry ImmutablePipelineCatalogEntry}.
     * @return An immutable instance of PipelineCatalogEntry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public PipelineCatalog.PipelineCatalogEntry build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePipelineCatalogEntry(null, pipelineName, pipeline);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PIPELINE_NAME) != 0) attributes.add("pipelineName");
      if ((initBits & INIT_BIT_PIPELINE) != 0) attributes.add("pipeline");
      return "Cannot build PipelineCatalogEntry, some of required attributes are not set " + attributes;
    }
  }
}
