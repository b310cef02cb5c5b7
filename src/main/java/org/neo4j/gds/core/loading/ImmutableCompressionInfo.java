package org.neo4j.gds.core.loading;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@Generated(
    from = "DoubleCodec.CompressionInfo",
    generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableCompressionInfo implements DoubleCodec.CompressionInfo {
  private final double input;
  private final byte[] compressed;
  private final double decompressed;
  private final int compressedSize;
  private final int compressedType;
  private final String compressionDescription;

  private ImmutableCompressionInfo(
      double input,
      byte[] compressed,
      double decompressed,
      int compressedSize,
      int compressedType,
      String compressionDescription) {
    this.input = input;
    this.compressed = compressed.clone();
    this.decompressed = decompressed;
    this.compressedSize = compressedSize;
    this.compressedType = compressedType;
    this.compressionDescription = Objects.requireNonNull(compressionDescription, "compressionDescription");
  }

  private ImmutableCompressionInfo(
      ImmutableCompressionInfo original,
      double input,
      byte[] compressed,
      double decompressed,
      int compressedSize,
      int compressedType,
      String compressionDescription) {
    this.input = input;
    this.compressed = compressed;
    this.decompressed = decompressed;
    this.compressedSize = compressedSize;
    this.compressedType = compressedType;
    this.compressionDescription = compressionDescription;
  }

  /**
   * @return The value of the {@code input} attribute
   */
  @Override
  public double input() {
    return input;
  }

  /**
   * @return A clone of the {@code compressed} array
   */
  @Override
  public byte[] compressed() {
    return compressed.clone();
  }

  /**
   * @return The value of the {@code decompressed} attribute
   */
  @Override
  public double decompressed() {
    return decompressed;
  }

  /**
   * @return The value of the {@code compressedSize} attribute
   */
  @Override
  public int compressedSize() {
    return compressedSize;
  }

  /**
   * @return The value of the {@code compressedType} attribute
   */
  @Override
  public int compressedType() {
    return compressedType;
  }

  /**
   * @return The value of the {@code compressionDescription} attribute
   */
  @Override
  public String compressionDescription() {
    return compressionDescription;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DoubleCodec.CompressionInfo#input() input} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for input
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompressionInfo withInput(double value) {
    if (Double.doubleToLongBits(this.input) == Double.doubleToLongBits(value)) return this;
    return new ImmutableCompressionInfo(this, value, this.compressed, this.decompressed, this.compressedSize, this.compressedType, this.compressionDescription);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link DoubleCodec.CompressionInfo#compressed() compressed}.
   * The array is cloned before being saved as attribute values.
   * @param elements The non-null elements for compressed
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCompressionInfo withCompressed(byte... elements) {
    byte[] newValue = elements.clone();
    return new ImmutableCompressionInfo(this, this.input, newValue, this.decompressed, this.compressedSize, this.compressedType, this.compressionDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DoubleCodec.CompressionInfo#decompressed() decompressed} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for decompressed
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompressionInfo withDecompressed(double value) {
    if (Double.doubleToLongBits(this.decompressed) == Double.doubleToLongBits(value)) return this;
    return new ImmutableCompressionInfo(this, this.input, this.compressed, value, this.compressedSize, this.compressedType, this.compressionDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DoubleCodec.CompressionInfo#compressedSize() compressedSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compressedSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompressionInfo withCompressedSize(int value) {
    if (this.compressedSize == value) return this;
    return new ImmutableCompressionInfo(this, this.input, this.compressed, this.decompressed, value, this.compressedType, this.compressionDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DoubleCodec.CompressionInfo#compressedType() compressedType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compressedType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompressionInfo withCompressedType(int value) {
    if (this.compressedType == value) return this;
    return new ImmutableCompressionInfo(this, this.input, this.compressed, this.decompressed, this.compressedSize, value, this.compressionDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DoubleCodec.CompressionInfo#compressionDescription() compressionDescription} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compressionDescription
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCompressionInfo withCompressionDescription(String value) {
    String newValue = Objects.requireNonNull(value, "compressionDescription");
    if (this.compressionDescription.equals(newValue)) return this;
    return new ImmutableCompressionInfo(this, this.input, this.compressed, this.decompressed, this.compressedSize, this.compressedType, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCompressionInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCompressionInfo
        && equalTo(0, (ImmutableCompressionInfo) another);
  }

  private boolean equalTo(int synthetic, ImmutableCompressionInfo another) {
    return Double.doubleToLongBits(input) == Double.doubleToLongBits(another.input)
        && Arrays.equals(compressed, another.compressed)
        && Double.doubleToLongBits(decompressed) == Double.doubleToLongBits(another.decompressed)
        && compressedSize == another.compressedSize
        && compressedType == another.compressedType
        && compressionDescription.equals(another.compressionDescription);
  }

  /**
   * Computes a hash code from attributes: {@code input}, {@code compressed}, {@code decompressed}, {@code compressedSize}, {@code compressedType}, {@code compressionDescription}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Double.hashCode(input);
    h += (h << 5) + Arrays.hashCode(compressed);
    h += (h << 5) + Double.hashCode(decompressed);
    h += (h << 5) + compressedSize;
    h += (h << 5) + compressedType;
    h += (h << 5) + compressionDescription.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CompressionInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "CompressionInfo{"
        + "input=" + input
        + ", compressed=" + Arrays.toString(compressed)
        + ", decompressed=" + decompressed
        + ", compressedSize=" + compressedSize
        + ", compressedType=" + compressedType
        + ", compressionDescription=" + compressionDescription
        + "}";
  }

  /**
   * Construct a new immutable {@code CompressionInfo} instance.
   * @param input The value for the {@code input} attribute
   * @param compressed The value for the {@code compressed} attribute
   * @param decompressed The value for the {@code decompressed} attribute
   * @param compressedSize The value for the {@code compressedSize} attribute
   * @param compressedType The value for the {@code compressedType} attribute
   * @param compressionDescription The value for the {@code compressionDescription} attribute
   * @return An immutable CompressionInfo instance
   */
  public static DoubleCodec.CompressionInfo of(double input, byte[] compressed, double decompressed, int compressedSize, int compressedType, String compressionDescription) {
    return new ImmutableCompressionInfo(input, compressed, decompressed, compressedSize, compressedType, compressionDescription);
  }

  /**
   * Creates an immutable copy of a {@link DoubleCodec.CompressionInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CompressionInfo instance
   */
  public static DoubleCodec.CompressionInfo copyOf(DoubleCodec.CompressionInfo instance) {
    if (instance instanceof ImmutableCompressionInfo) {
      return (ImmutableCompressionInfo) instance;
    }
    return ImmutableCompressionInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCompressionInfo ImmutableCompressionInfo}.
   * <pre>
   * ImmutableCompressionInfo.builder()
   *    .input(double) // required {@link DoubleCodec.CompressionInfo#input() input}
   *    .compressed(byte[]) // required {@link DoubleCodec.CompressionInfo#compressed() compressed}
   *    .decompressed(double) // required {@link DoubleCodec.CompressionInfo#decompressed() decompressed}
   *    .compressedSize(int) // required {@link DoubleCodec.CompressionInfo#compressedSize() compressedSize}
   *    .compressedType(int) // required {@link DoubleCodec.CompressionInfo#compressedType() compressedType}
   *    .compressionDescription(String) // required {@link DoubleCodec.CompressionInfo#compressionDescription() compressionDescription}
   *    .build();
   * </pre>
   * @return A new ImmutableCompressionInfo builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCompressionInfo ImmutableCompressionInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "DoubleCodec.CompressionInfo",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_INPUT = 0x1L;
    private static final long INIT_BIT_COMPRESSED = 0x2L;
    private static final long INIT_BIT_DECOMPRESSED = 0x4L;
    private static final long INIT_BIT_COMPRESSED_SIZE = 0x8L;
    private static final long INIT_BIT_COMPRESSED_TYPE = 0x10L;
    private static final long INIT_BIT_COMPRESSION_DESCRIPTION = 0x20L;
    private long initBits = 0x3fL;

    private double input;
    private @Nullable byte[] compressed;
    private double decompressed;
    private int compressedSize;
    private int compressedType;
    private @Nullable String compressionDescription;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CompressionInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DoubleCodec.CompressionInfo instance) {
      Objects.requireNonNull(instance, "instance");
      input(instance.input());
      compressed(instance.compressed());
      decompressed(instance.decompressed());
      compressedSize(instance.compressedSize());
      compressedType(instance.compressedType());
      compressionDescription(instance.compressionDescription());
      return this;
    }

    /**
     * Initializes the value for the {@link DoubleCodec.CompressionInfo#input() input} attribute.
     * @param input The value for input 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder input(double input) {
      this.input = input;
      initBits &= ~INIT_BIT_INPUT;
      return this;
    }

    /**
     * Initializes the value for the {@link DoubleCodec.CompressionInfo#compressed() compressed} attribute.
     * @param compressed The elements for compressed
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder compressed(byte... compressed) {
      this.compressed = compressed.clone();
      initBits &= ~INIT_BIT_COMPRESSED;
      return this;
    }

    /**
     * Initializes the value for the {@link DoubleCodec.CompressionInfo#decompressed() decompressed} attribute.
     * @param decompressed The value for decompressed 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder decompressed(double decompressed) {
      this.decompressed = decompressed;
      initBits &= ~INIT_BIT_DECOMPRESSED;
      return this;
    }

    /**
     * Initializes the value for the {@link DoubleCodec.CompressionInfo#compressedSize() compressedSize} attribute.
     * @param compressedSize The value for compressedSize 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder compressedSize(int compressedSize) {
      this.compressedSize = compressedSize;
      initBits &= ~INIT_BIT_COMPRESSED_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link DoubleCodec.CompressionInfo#compressedType() compressedType} attribute.
     * @param compressedType The value for compressedType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder compressedType(int compressedType) {
      this.compressedType = compressedType;
      initBits &= ~INIT_BIT_COMPRESSED_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link DoubleCodec.CompressionInfo#compressionDescription() compressionDescription} attribute.
     * @param compressionDescription The value for compressionDescription 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder compressionDescription(String compressionDescription) {
      this.compressionDescription = Objects.requireNonNull(compressionDescription, "compressionDescription");
      initBits &= ~INIT_BIT_COMPRESSION_DESCRIPTION;
      return this;
    }

    /**
     * Fills the initial values for all attributes.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3fL;
      input = 0.0;
      compressed = null;
      decompressed = 0.0;
      compressedSize = 0;
      compressedType = 0;
      compressionDescription = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCompressionInfo ImmutableCompressionInfo}.
     * @return An immutable instance of CompressionInfo
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public DoubleCodec.CompressionInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCompressionInfo(null, input, compressed, decompressed, compressedSize, compressedType, compressionDescription);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_INPUT) != 0) attributes.add("input");
      if ((initBits & INIT_BIT_COMPRESSED) != 0) attributes.add("compressed");
      if ((initBits & INIT_BIT_DECOMPRESSED) != 0) attributes.add("decompressed");
      if ((initBits & INIT_BIT_COMPRESSED_SIZE) != 0) attributes.add("compressedSize");
      if ((initBits & INIT_BIT_COMPRESSED_TYPE) != 0) attributes.add("compressedType");
      if ((initBits & INIT_BIT_COMPRESSION_DESCRIPTION) != 0) attributes.add("compressionDescription");
      return "Cannot build CompressionInfo, some of required attributes are not set " + attributes;
    }
  }
}
