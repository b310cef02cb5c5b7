package org.neo4j.gds.core.loading;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@ParametersAreNonnullByDefault
@Generated(from = "RecordScannerTaskRunner.ImportResult", generator = "Immutables")
@SuppressWarnings({"all"})
@SuppressFBWarnings
@Immutable
public final class ImmutableImportResult implements RecordScannerTaskRunner.ImportResult {
  private final long durationNanos;
  private final long importedRecords;
  private final long importedProperties;

  private ImmutableImportResult(
      long durationNanos,
      long importedRecords,
      long importedProperties) {
    this.durationNanos = durationNanos;
    this.importedRecords = importedRecords;
    this.importedProperties = importedProperties;
  }

  /**
   * @return The value of the {@code durationNanos} attribute
   */
  @Override
  public long durationNanos() {
    return durationNanos;
  }

  /**
   * @return The value of the {@code importedRecords} attribute
   */
  @Override
  public long importedRecords() {
    return importedRecords;
  }

  /**
   * @return The value of the {@code importedProperties} attribute
   */
  @Override
  public long importedProperties() {
    return importedProperties;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecordScannerTaskRunner.ImportResult#durationNanos() durationNanos} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for durationNanos
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableImportResult withDurationNanos(long value) {
    if (this.durationNanos == value) return this;
    return new ImmutableImportResult(value, this.importedRecords, this.importedProperties);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecordScannerTaskRunner.ImportResult#importedRecords() importedRecords} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for importedRecords
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableImportResult withImportedRecords(long value) {
    if (this.importedRecords == value) return this;
    return new ImmutableImportResult(this.durationNanos, value, this.importedProperties);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecordScannerTaskRunner.ImportResult#importedProperties() importedProperties} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for importedProperties
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableImportResult withImportedProperties(long value) {
    if (this.importedProperties == value) return this;
    return new ImmutableImportResult(this.durationNanos, this.importedRecords, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableImportResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableImportResult
        && equalTo(0, (ImmutableImportResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableImportResult another) {
    return durationNanos == another.durationNanos
        && importedRecords == another.importedRecords
        && importedProperties == another.importedProperties;
  }

  /**
   * Computes a hash code from attributes: {@code durationNanos}, {@code importedRecords}, {@code importedProperties}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Long.hashCode(durationNanos);
    h += (h << 5) + Long.hashCode(importedRecords);
    h += (h << 5) + Long.hashCode(importedProperties);
    return h;
  }

  /**
   * Prints the immutable value {@code ImportResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ImportResult{"
        + "durationNanos=" + durationNanos
        + ", importedRecords=" + importedRecords
        + ", importedProperties=" + importedProperties
        + "}";
  }

  /**
   * Construct a new immutable {@code ImportResult} instance.
   *
   * @param durationNanos The value for the {@code durationNanos} attribute
   * @param importedRecords The value for the {@code importedRecords} attribute
   * @param importedProperties The value for the {@code importedProperties} attribute
   * @return An immutable ImportResult instance
   */
  public static RecordScannerTaskRunner.ImportResult of(long durationNanos, long importedRecords, long importedProperties) {
    return new ImmutableImportResult(durationNanos, importedRecords, importedProperties);
  }

  /**
   * Creates an immutable copy of a {@link RecordScannerTaskRunner.ImportResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ImportResult instance
   */
  static RecordScannerTaskRunner.ImportResult copyOf(RecordScannerTaskRunner.ImportResult instance) {
    if (instance instanceof ImmutableImportResult) {
      return (ImmutableImportResult) instance;
    }
    return ImmutableImportResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableImportResult ImmutableImportResult}.
   * <pre>
   * ImmutableImportResult.builder()
   *    .durationNanos(long) // required {@link RecordScannerTaskRunner.ImportResult#durationNanos() durationNanos}
   *    .importedRecords(long) // required {@link RecordScannerTaskRunner.ImportResult#importedRecords() importedRecords}
   *    .importedProperties(long) // required {@link RecordScannerTaskRunner.ImportResult#importedProperties() importedProperties}
   *    .build();
   * </pre>
   * @return A new ImmutableImportResult builder
   */
  public static ImmutableImportResult.Builder builder() {
    return new ImmutableImportResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableImportResult ImmutableImportResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RecordScannerTaskRunner.ImportResult", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private static final long INIT_BIT_DURATION_NANOS = 0x1L;
    private static final long INIT_BIT_IMPORTED_RECORDS = 0x2L;
    private static final long INIT_BIT_IMPORTED_PROPERTIES = 0x4L;
    private long initBits = 0x7L;

    private long durationNanos;
    private long importedRecords;
    private long importedProperties;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ImportResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ImmutableImportResult instance) {
      return from((RecordScannerTaskRunner.ImportResult) instance);
    }

    final Builder from(RecordScannerTaskRunner.ImportResult instance) {
      Objects.requireNonNull(instance, "instance");
      durationNanos(instance.durationNanos());
      importedRecords(instance.importedRecords());
      importedProperties(instance.importedProperties());
      return this;
    }

    /**
     * Initializes the value for the {@link RecordScannerTaskRunner.ImportResult#durationNanos() durationNanos} attribute.
     * @param durationNanos The value for durationNanos 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder durationNanos(long durationNanos) {
      this.durationNanos = durationNanos;
      initBits &= ~INIT_BIT_DURATION_NANOS;
      return this;
    }

    /**
     * Initializes the value for the {@link RecordScannerTaskRunner.ImportResult#importedRecords() importedRecords} attribute.
     * @param importedRecords The value for importedRecords 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder importedRecords(long importedRecords) {
      this.importedRecords = importedRecords;
      initBits &= ~INIT_BIT_IMPORTED_RECORDS;
      return this;
    }

    /**
     * Initializes the value for the {@link RecordScannerTaskRunner.ImportResult#importedProperties() importedProperties} attribute.
     * @param importedProperties The value for importedProperties 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder importedProperties(long importedProperties) {
      this.importedProperties = importedProperties;
      initBits &= ~INIT_BIT_IMPORTED_PROPERTIES;
      return this;
    }

    /**
     * Clears the values of builder instance.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x7L;
      durationNanos = 0L;
      importedRecords = 0L;
      importedProperties = 0L;
      return this;
    }

    /**
     * Builds a new {@link ImmutableImportResult ImmutableImportResult}.
     * @return An immutable instance of ImportResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public RecordScannerTaskRunner.ImportResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableImportResult(durationNanos, importedRecords, importedProperties);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DURATION_NANOS) != 0) attributes.add("durationNanos");
      if ((initBits & INIT_BIT_IMPORTED_RECORDS) != 0) attributes.add("importedRecords");
      if ((initBits & INIT_BIT_IMPORTED_PROPERTIES) != 0) attributes.add("importedProperties");
      return "Cannot build ImportResult, some of required attributes are not set " + attributes;
    }
  }
}
