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
import java.util.OptionalLong;

import org.neo4j.gds.core.compression.common.ImmutableHistogram;

/**
 * Immutable implementation of {@link AdjacencyList.MemoryInfo}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableMemoryInfo.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "AdjacencyList.MemoryInfo", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableMemoryInfo implements AdjacencyList.MemoryInfo {
  private final long pages;
  private final @Nullable Long bytesOnHeap;
  private final @Nullable Long bytesOffHeap;
  private final ImmutableHistogram heapAllocations;
  private final ImmutableHistogram nativeAllocations;
  private final ImmutableHistogram pageSizes;
  private final ImmutableHistogram headerBits;
  private final ImmutableHistogram headerAllocations;

  private ImmutableMemoryInfo(
      long pages,
      OptionalLong bytesOnHeap,
      OptionalLong bytesOffHeap,
      ImmutableHistogram heapAllocations,
      ImmutableHistogram nativeAllocations,
      ImmutableHistogram pageSizes,
      ImmutableHistogram headerBits,
      ImmutableHistogram headerAllocations) {
    this.pages = pages;
    this.bytesOnHeap = bytesOnHeap.isPresent() ? bytesOnHeap.getAsLong() : null;
    this.bytesOffHeap = bytesOffHeap.isPresent() ? bytesOffHeap.getAsLong() : null;
    this.heapAllocations = Objects.requireNonNull(heapAllocations, "heapAllocations");
    this.nativeAllocations = Objects.requireNonNull(nativeAllocations, "nativeAllocations");
    this.pageSizes = Objects.requireNonNull(pageSizes, "pageSizes");
    this.headerBits = Objects.requireNonNull(headerBits, "headerBits");
    this.headerAllocations = Objects.requireNonNull(headerAllocations, "headerAllocations");
  }

  private ImmutableMemoryInfo(
      long pages,
      long bytesOnHeap,
      long bytesOffHeap,
      ImmutableHistogram heapAllocations,
      ImmutableHistogram nativeAllocations,
      ImmutableHistogram pageSizes,
      ImmutableHistogram headerBits,
      ImmutableHistogram headerAllocations) {
    this.pages = pages;
    this.bytesOnHeap = bytesOnHeap;
    this.bytesOffHeap = bytesOffHeap;
    this.heapAllocations = Objects.requireNonNull(heapAllocations, "heapAllocations");
    this.nativeAllocations = Objects.requireNonNull(nativeAllocations, "nativeAllocations");
    this.pageSizes = Objects.requireNonNull(pageSizes, "pageSizes");
    this.headerBits = Objects.requireNonNull(headerBits, "headerBits");
    this.headerAllocations = Objects.requireNonNull(headerAllocations, "headerAllocations");
  }

  private ImmutableMemoryInfo(
      ImmutableMemoryInfo original,
      long pages,
      @Nullable Long bytesOnHeap,
      @Nullable Long bytesOffHeap,
      ImmutableHistogram heapAllocations,
      ImmutableHistogram nativeAllocations,
      ImmutableHistogram pageSizes,
      ImmutableHistogram headerBits,
      ImmutableHistogram headerAllocations) {
    this.pages = pages;
    this.bytesOnHeap = bytesOnHeap;
    this.bytesOffHeap = bytesOffHeap;
    this.heapAllocations = heapAllocations;
    this.nativeAllocations = nativeAllocations;
    this.pageSizes = pageSizes;
    this.headerBits = headerBits;
    this.headerAllocations = headerAllocations;
  }

  /**
   * @return The value of the {@code pages} attribute
   */
  @Override
  public long pages() {
    return pages;
  }

  /**
   * @return The value of the {@code bytesOnHeap} attribute
   */
  @Override
  public OptionalLong bytesOnHeap() {
    return bytesOnHeap != null
        ? OptionalLong.of(bytesOnHeap)
        : OptionalLong.empty();
  }

  /**
   * @return The value of the {@code bytesOffHeap} attribute
   */
  @Override
  public OptionalLong bytesOffHeap() {
    return bytesOffHeap != null
        ? OptionalLong.of(bytesOffHeap)
        : OptionalLong.empty();
  }

  /**
   * @return The value of the {@code heapAllocations} attribute
   */
  @Override
  public ImmutableHistogram heapAllocations() {
    return heapAllocations;
  }

  /**
   * @return The value of the {@code nativeAllocations} attribute
   */
  @Override
  public ImmutableHistogram nativeAllocations() {
    return nativeAllocations;
  }

  /**
   * @return The value of the {@code pageSizes} attribute
   */
  @Override
  public ImmutableHistogram pageSizes() {
    return pageSizes;
  }

  /**
   * @return The value of the {@code headerBits} attribute
   */
  @Override
  public ImmutableHistogram headerBits() {
    return headerBits;
  }

  /**
   * @return The value of the {@code headerAllocations} attribute
   */
  @Override
  public ImmutableHistogram headerAllocations() {
    return headerAllocations;
  }

  /**
   * Copy the current immutable object with a value for {@link AdjacencyList.MemoryInfo#pages() pages} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pages
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMemoryInfo withPages(long value) {
    if (this.pages == value) return this;
    return new ImmutableMemoryInfo(
        this,
        value,
        this.bytesOnHeap,
        this.bytesOffHeap,
        this.heapAllocations,
        this.nativeAllocations,
        this.pageSizes,
        this.headerBits,
        this.headerAllocations);
  }

  /**
   * Copy the current immutable object with a value for {@link AdjacencyList.MemoryInfo#bytesOnHeap() bytesOnHeap} attribute.
   * @param value A new value for bytesOnHeap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMemoryInfo withBytesOnHeap(long value) {
    @Nullable Long newValue = value;
    if (Objects.equals(this.bytesOnHeap, newValue)) return this;
    return new ImmutableMemoryInfo(
        this,
        this.pages,
        newValue,
        this.bytesOffHeap,
        this.heapAllocations,
        this.nativeAllocations,
        this.pageSizes,
        this.headerBits,
        this.headerAllocations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjacencyList.MemoryInfo#bytesOnHeap() bytesOnHeap} attribute.
   * An equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for bytesOnHeap
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMemoryInfo withBytesOnHeap(OptionalLong optional) {
    @Nullable Long value = optional.isPresent() ? optional.getAsLong() : null;
    if (Objects.equals(this.bytesOnHeap, value)) return this;
    return new ImmutableMemoryInfo(
        this,
        this.pages,
        value,
        this.bytesOffHeap,
        this.heapAllocations,
        this.nativeAllocations,
        this.pageSizes,
        this.headerBits,
        this.headerAllocations);
  }

  /**
   * Copy the current immutable object with a value for {@link AdjacencyList.MemoryInfo#bytesOffHeap() bytesOffHeap} attribute.
   * @param value A new value for bytesOffHeap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMemoryInfo withBytesOffHeap(long value) {
    @Nullable Long newValue = value;
    if (Objects.equals(this.bytesOffHeap, newValue)) return this;
    return new ImmutableMemoryInfo(
        this,
        this.pages,
        this.bytesOnHeap,
        newValue,
        this.heapAllocations,
        this.nativeAllocations,
        this.pageSizes,
        this.headerBits,
        this.headerAllocations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdjacencyList.MemoryInfo#bytesOffHeap() bytesOffHeap} attribute.
   * An equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for bytesOffHeap
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMemoryInfo withBytesOffHeap(OptionalLong optional) {
    @Nullable Long value = optional.isPresent() ? optional.getAsLong() : null;
    if (Objects.equals(this.bytesOffHeap, value)) return this;
    return new ImmutableMemoryInfo(
        this,
        this.pages,
        this.bytesOnHeap,
        value,
        this.heapAllocations,
        this.nativeAllocations,
        this.pageSizes,
        this.headerBits,
        this.headerAllocations);
  }

  /**
   * Copy the current immutable object with a value for {@link AdjacencyList.MemoryInfo#heapAllocations() heapAllocations} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for heapAllocations
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMemoryInfo withHeapAllocations(ImmutableHistogram value) {
    if (this.heapAllocations == value) return this;
    ImmutableHistogram newValue = Objects.requireNonNull(value, "heapAllocations");
    return new ImmutableMemoryInfo(
        this,
        this.pages,
        this.bytesOnHeap,
        this.bytesOffHeap,
        newValue,
        this.nativeAllocations,
        this.pageSizes,
        this.headerBits,
        this.headerAllocations);
  }

  /**
   * Copy the current immutable object with a value for {@link AdjacencyList.MemoryInfo#nativeAllocations() nativeAllocations} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nativeAllocations
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMemoryInfo withNativeAllocations(ImmutableHistogram value) {
    if (this.nativeAllocations == value) return this;
    ImmutableHistogram newValue = Objects.requireNonNull(value, "nativeAllocations");
    return new ImmutableMemoryInfo(
        this,
        this.pages,
        this.bytesOnHeap,
        this.bytesOffHeap,
        this.heapAllocations,
        newValue,
        this.pageSizes,
        this.headerBits,
        this.headerAllocations);
  }

  /**
   * Copy the current immutable object with a value for {@link AdjacencyList.MemoryInfo#pageSizes() pageSizes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pageSizes
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMemoryInfo withPageSizes(ImmutableHistogram value) {
    if (this.pageSizes == value) return this;
    ImmutableHistogram newValue = Objects.requireNonNull(value, "pageSizes");
    return new ImmutableMemoryInfo(
        this,
        this.pages,
        this.bytesOnHeap,
        this.bytesOffHeap,
        this.heapAllocations,
        this.nativeAllocations,
        newValue,
        this.headerBits,
        this.headerAllocations);
  }

  /**
   * Copy the current immutable object with a value for {@link AdjacencyList.MemoryInfo#headerBits() headerBits} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for headerBits
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMemoryInfo withHeaderBits(ImmutableHistogram value) {
    if (this.headerBits == value) return this;
    ImmutableHistogram newValue = Objects.requireNonNull(value, "headerBits");
    return new ImmutableMemoryInfo(
        this,
        this.pages,
        this.bytesOnHeap,
        this.bytesOffHeap,
        this.heapAllocations,
        this.nativeAllocations,
        this.pageSizes,
        newValue,
        this.headerAllocations);
  }

  /**
   * Copy the current immutable object with a value for {@link AdjacencyList.MemoryInfo#headerAllocations() headerAllocations} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for headerAllocations
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMemoryInfo withHeaderAllocations(ImmutableHistogram value) {
    if (this.headerAllocations == value) return this;
    ImmutableHistogram newValue = Objects.requireNonNull(value, "headerAllocations");
    return new ImmutableMemoryInfo(
        this,
        this.pages,
        this.bytesOnHeap,
        this.bytesOffHeap,
        this.heapAllocations,
        this.nativeAllocations,
        this.pageSizes,
        this.headerBits,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMemoryInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMemoryInfo
        && equalTo(0, (ImmutableMemoryInfo) another);
  }

  private boolean equalTo(int synthetic, ImmutableMemoryInfo another) {
    return pages == another.pages
        && Objects.equals(bytesOnHeap, another.bytesOnHeap)
        && Objects.equals(bytesOffHeap, another.bytesOffHeap)
        && heapAllocations.equals(another.heapAllocations)
        && nativeAllocations.equals(another.nativeAllocations)
        && pageSizes.equals(another.pageSizes)
        && headerBits.equals(another.headerBits)
        && headerAllocations.equals(another.headerAllocations);
  }

  /**
   * Computes a hash code from attributes: {@code pages}, {@code bytesOnHeap}, {@code bytesOffHeap}, {@code heapAllocations}, {@code nativeAllocations}, {@code pageSizes}, {@code headerBits}, {@code headerAllocations}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Long.hashCode(pages);
    h += (h << 5) + Objects.hashCode(bytesOnHeap);
    h += (h << 5) + Objects.hashCode(bytesOffHeap);
    h += (h << 5) + heapAllocations.hashCode();
    h += (h << 5) + nativeAllocations.hashCode();
    h += (h << 5) + pageSizes.hashCode();
    h += (h << 5) + headerBits.hashCode();
    h += (h << 5) + headerAllocations.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MemoryInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("MemoryInfo{");
    builder.append("pages=").append(pages);
    if (bytesOnHeap != null) {
      builder.append(", ");
      builder.append("bytesOnHeap=").append(bytesOnHeap);
    }
    if (bytesOffHeap != null) {
      builder.append(", ");
      builder.append("bytesOffHeap=").append(bytesOffHeap);
    }
    builder.append(", ");
    builder.append("heapAllocations=").append(heapAllocations);
    builder.append(", ");
    builder.append("nativeAllocations=").append(nativeAllocations);
    builder.append(", ");
    builder.append("pageSizes=").append(pageSizes);
    builder.append(", ");
    builder.append("headerBits=").append(headerBits);
    builder.append(", ");
    builder.append("headerAllocations=").append(headerAllocations);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code MemoryInfo} instance.
   * @param pages The value for the {@code pages} attribute
   * @param bytesOnHeap The value for the {@code bytesOnHeap} attribute
   * @param bytesOffHeap The value for the {@code bytesOffHeap} attribute
   * @param heapAllocations The value for the {@code heapAllocations} attribute
   * @param nativeAllocations The value for the {@code nativeAllocations} attribute
   * @param pageSizes The value for the {@code pageSizes} attribute
   * @param headerBits The value for the {@code headerBits} attribute
   * @param headerAllocations The value for the {@code headerAllocations} attribute
   * @return An immutable MemoryInfo instance
   */
  public static AdjacencyList.MemoryInfo of(long pages, OptionalLong bytesOnHeap, OptionalLong bytesOffHeap, ImmutableHistogram heapAllocations, ImmutableHistogram nativeAllocations, ImmutableHistogram pageSizes, ImmutableHistogram headerBits, ImmutableHistogram headerAllocations) {
    return new ImmutableMemoryInfo(pages, bytesOnHeap, bytesOffHeap, heapAllocations, nativeAllocations, pageSizes, headerBits, headerAllocations);
  }

  /**
   * Construct a new immutable {@code MemoryInfo} instance.
   * @param pages The value for the {@code pages} attribute
   * @param bytesOnHeap The value for the {@code bytesOnHeap} attribute
   * @param bytesOffHeap The value for the {@code bytesOffHeap} attribute
   * @param heapAllocations The value for the {@code heapAllocations} attribute
   * @param nativeAllocations The value for the {@code nativeAllocations} attribute
   * @param pageSizes The value for the {@code pageSizes} attribute
   * @param headerBits The value for the {@code headerBits} attribute
   * @param headerAllocations The value for the {@code headerAllocations} attribute
   * @return An immutable MemoryInfo instance
   */
  public static AdjacencyList.MemoryInfo of(long pages, long bytesOnHeap, long bytesOffHeap, ImmutableHistogram heapAllocations, ImmutableHistogram nativeAllocations, ImmutableHistogram pageSizes, ImmutableHistogram headerBits, ImmutableHistogram headerAllocations) {
    return new ImmutableMemoryInfo(pages, bytesOnHeap, bytesOffHeap, heapAllocations, nativeAllocations, pageSizes, headerBits, headerAllocations);
  }

  /**
   * Creates an immutable copy of a {@link AdjacencyList.MemoryInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MemoryInfo instance
   */
  public static AdjacencyList.MemoryInfo copyOf(AdjacencyList.MemoryInfo instance) {
    if (instance instanceof ImmutableMemoryInfo) {
      return (ImmutableMemoryInfo) instance;
    }
    return ImmutableMemoryInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMemoryInfo ImmutableMemoryInfo}.
   * <pre>
   * ImmutableMemoryInfo.builder()
   *    .pages(long) // required {@link AdjacencyList.MemoryInfo#pages() pages}
   *    .bytesOnHeap(long) // optional {@link AdjacencyList.MemoryInfo#bytesOnHeap() bytesOnHeap}
   *    .bytesOffHeap(long) // optional {@link AdjacencyList.MemoryInfo#bytesOffHeap() bytesOffHeap}
   *    .heapAllocations(org.neo4j.gds.core.compression.common.ImmutableHistogram) // required {@link AdjacencyList.MemoryInfo#heapAllocations() heapAllocations}
   *    .nativeAllocations(org.neo4j.gds.core.compression.common.ImmutableHistogram) // required {@link AdjacencyList.MemoryInfo#nativeAllocations() nativeAllocations}
   *    .pageSizes(org.neo4j.gds.core.compression.common.ImmutableHistogram) // required {@link AdjacencyList.MemoryInfo#pageSizes() pageSizes}
   *    .headerBits(org.neo4j.gds.core.compression.common.ImmutableHistogram) // required {@link AdjacencyList.MemoryInfo#headerBits() headerBits}
   *    .headerAllocations(org.neo4j.gds.core.compression.common.ImmutableHistogram) // required {@link AdjacencyList.MemoryInfo#headerAllocations() headerAllocations}
   *    .build();
   * </pre>
   * @return A new MemoryInfo builder
   */
  public static ImmutableMemoryInfo.Builder builder() {
    return new ImmutableMemoryInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMemoryInfo ImmutableMemoryInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AdjacencyList.MemoryInfo", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_PAGES = 0x1L;
    private static final long INIT_BIT_HEAP_ALLOCATIONS = 0x2L;
    private static final long INIT_BIT_NATIVE_ALLOCATIONS = 0x4L;
    private static final long INIT_BIT_PAGE_SIZES = 0x8L;
    private static final long INIT_BIT_HEADER_BITS = 0x10L;
    private static final long INIT_BIT_HEADER_ALLOCATIONS = 0x20L;
    private long initBits = 0x3fL;

    private long pages;
    private @Nullable Long bytesOnHeap;
    private @Nullable Long bytesOffHeap;
    private @Nullable ImmutableHistogram heapAllocations;
    private @Nullable ImmutableHistogram nativeAllocations;
    private @Nullable ImmutableHistogram pageSizes;
    private @Nullable ImmutableHistogram headerBits;
    private @Nullable ImmutableHistogram headerAllocations;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MemoryInfo} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder from(AdjacencyList.MemoryInfo instance) {
      Objects.requireNonNull(instance, "instance");
      pages(instance.pages());
      OptionalLong bytesOnHeapOptional = instance.bytesOnHeap();
      if (bytesOnHeapOptional.isPresent()) {
        bytesOnHeap(bytesOnHeapOptional);
      }
      OptionalLong bytesOffHeapOptional = instance.bytesOffHeap();
      if (bytesOffHeapOptional.isPresent()) {
        bytesOffHeap(bytesOffHeapOptional);
      }
      heapAllocations(instance.heapAllocations());
      nativeAllocations(instance.nativeAllocations());
      pageSizes(instance.pageSizes());
      headerBits(instance.headerBits());
      headerAllocations(instance.headerAllocations());
      return this;
    }

    /**
     * Initializes the value for the {@link AdjacencyList.MemoryInfo#pages() pages} attribute.
     * @param pages The value for pages 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder pages(long pages) {
      this.pages = pages;
      initBits &= ~INIT_BIT_PAGES;
      return this;
    }

    /**
     * Initializes the optional value {@link AdjacencyList.MemoryInfo#bytesOnHeap() bytesOnHeap} to bytesOnHeap.
     * @param bytesOnHeap The value for bytesOnHeap
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder bytesOnHeap(long bytesOnHeap) {
      this.bytesOnHeap = bytesOnHeap;
      return this;
    }

    /**
     * Initializes the optional value {@link AdjacencyList.MemoryInfo#bytesOnHeap() bytesOnHeap} to bytesOnHeap.
     * @param bytesOnHeap The value for bytesOnHeap
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder bytesOnHeap(OptionalLong bytesOnHeap) {
      this.bytesOnHeap = bytesOnHeap.isPresent() ? bytesOnHeap.getAsLong() : null;
      return this;
    }

    /**
     * Initializes the optional value {@link AdjacencyList.MemoryInfo#bytesOffHeap() bytesOffHeap} to bytesOffHeap.
     * @param bytesOffHeap The value for bytesOffHeap
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder bytesOffHeap(long bytesOffHeap) {
      this.bytesOffHeap = bytesOffHeap;
      return this;
    }

    /**
     * Initializes the optional value {@link AdjacencyList.MemoryInfo#bytesOffHeap() bytesOffHeap} to bytesOffHeap.
     * @param bytesOffHeap The value for bytesOffHeap
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder bytesOffHeap(OptionalLong bytesOffHeap) {
      this.bytesOffHeap = bytesOffHeap.isPresent() ? bytesOffHeap.getAsLong() : null;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjacencyList.MemoryInfo#heapAllocations() heapAllocations} attribute.
     * @param heapAllocations The value for heapAllocations 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder heapAllocations(ImmutableHistogram heapAllocations) {
      this.heapAllocations = Objects.requireNonNull(heapAllocations, "heapAllocations");
      initBits &= ~INIT_BIT_HEAP_ALLOCATIONS;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjacencyList.MemoryInfo#nativeAllocations() nativeAllocations} attribute.
     * @param nativeAllocations The value for nativeAllocations 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder nativeAllocations(ImmutableHistogram nativeAllocations) {
      this.nativeAllocations = Objects.requireNonNull(nativeAllocations, "nativeAllocations");
      initBits &= ~INIT_BIT_NATIVE_ALLOCATIONS;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjacencyList.MemoryInfo#pageSizes() pageSizes} attribute.
     * @param pageSizes The value for pageSizes 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder pageSizes(ImmutableHistogram pageSizes) {
      this.pageSizes = Objects.requireNonNull(pageSizes, "pageSizes");
      initBits &= ~INIT_BIT_PAGE_SIZES;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjacencyList.MemoryInfo#headerBits() headerBits} attribute.
     * @param headerBits The value for headerBits 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder headerBits(ImmutableHistogram headerBits) {
      this.headerBits = Objects.requireNonNull(headerBits, "headerBits");
      initBits &= ~INIT_BIT_HEADER_BITS;
      return this;
    }

    /**
     * Initializes the value for the {@link AdjacencyList.MemoryInfo#headerAllocations() headerAllocations} attribute.
     * @param headerAllocations The value for headerAllocations 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableMemoryInfo.Builder headerAllocations(ImmutableHistogram headerAllocations) {
      this.headerAllocations = Objects.requireNonNull(headerAllocations, "headerAllocations");
      initBits &= ~INIT_BIT_HEADER_ALLOCATIONS;
      return this;
    }

    public ImmutableMemoryInfo.Builder clear() {
      initBits = 0x3fL;
      pages = 0L;
      bytesOnHeap = null;
      bytesOffHeap = null;
      heapAllocations = null;
      nativeAllocations = null;
      pageSizes = null;
      headerBits = null;
      headerAllocations = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMemoryInfo ImmutableMemoryInfo}.
     * @return An immutable instance of MemoryInfo
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public AdjacencyList.MemoryInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMemoryInfo(null, pages, bytesOnHeap, bytesOffHeap, heapAllocations, nativeAllocations, pageSizes, headerBits, headerAllocations);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PAGES) != 0) attributes.add("pages");
      if ((initBits & INIT_BIT_HEAP_ALLOCATIONS) != 0) attributes.add("heapAllocations");
      if ((initBits & INIT_BIT_NATIVE_ALLOCATIONS) != 0) attributes.add("nativeAllocations");
      if ((initBits & INIT_BIT_PAGE_SIZES) != 0) attributes.add("pageSizes");
      if ((initBits & INIT_BIT_HEADER_BITS) != 0) attributes.add("headerBits");
      if ((initBits & INIT_BIT_HEADER_ALLOCATIONS) != 0) attributes.add("headerAllocations");
      return "Cannot build MemoryInfo, some of required attributes are not set " + attributes;
    }
  }
}
