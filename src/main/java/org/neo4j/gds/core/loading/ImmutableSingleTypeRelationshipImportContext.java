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
import java.util.Optional;

import org.neo4j.gds.RelationshipProjection;
import org.neo4j.gds.RelationshipType;

@Generated(from = "SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext", generator = "Immutables")
@SuppressFBWarnings
@Immutable
@ParametersAreNonnullByDefault
public final class ImmutableSingleTypeRelationshipImportContext implements SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext {
  private final RelationshipType relationshipType;
  private final @Nullable RelationshipType inverseOfRelationshipType;
  private final RelationshipProjection relationshipProjection;
  private final SingleTypeRelationshipImporter singleTypeRelationshipImporter;

  private ImmutableSingleTypeRelationshipImportContext(
      RelationshipType relationshipType,
      Optional<? extends RelationshipType> inverseOfRelationshipType,
      RelationshipProjection relationshipProjection,
      SingleTypeRelationshipImporter singleTypeRelationshipImporter) {
    this.relationshipType = Objects.requireNonNull(relationshipType, "relationshipType");
    this.inverseOfRelationshipType = inverseOfRelationshipType.orElse(null);
    this.relationshipProjection = Objects.requireNonNull(relationshipProjection, "relationshipProjection");
    this.singleTypeRelationshipImporter = Objects.requireNonNull(singleTypeRelationshipImporter, "singleTypeRelationshipImporter");
  }

  private ImmutableSingleTypeRelationshipImportContext(
      RelationshipType relationshipType,
      @Nullable RelationshipType inverseOfRelationshipType,
      RelationshipProjection relationshipProjection,
      SingleTypeRelationshipImporter singleTypeRelationshipImporter) {
    this.relationshipType = Objects.requireNonNull(relationshipType, "relationshipType");
    this.inverseOfRelationshipType = inverseOfRelationshipType;
    this.relationshipProjection = Objects.requireNonNull(relationshipProjection, "relationshipProjection");
    this.singleTypeRelationshipImporter = Objects.requireNonNull(singleTypeRelationshipImporter, "singleTypeRelationshipImporter");
  }

  private ImmutableSingleTypeRelationshipImportContext(
      ImmutableSingleTypeRelationshipImportContext original,
      RelationshipType relationshipType,
      @Nullable RelationshipType inverseOfRelationshipType,
      RelationshipProjection relationshipProjection,
      SingleTypeRelationshipImporter singleTypeRelationshipImporter) {
    this.relationshipType = relationshipType;
    this.inverseOfRelationshipType = inverseOfRelationshipType;
    this.relationshipProjection = relationshipProjection;
    this.singleTypeRelationshipImporter = singleTypeRelationshipImporter;
  }

  /**
   * @return The value of the {@code relationshipType} attribute
   */
  @Override
  public RelationshipType relationshipType() {
    return relationshipType;
  }

  /**
   * @return The value of the {@code inverseOfRelationshipType} attribute
   */
  @Override
  public Optional<RelationshipType> inverseOfRelationshipType() {
    return Optional.ofNullable(inverseOfRelationshipType);
  }

  /**
   * @return The value of the {@code relationshipProjection} attribute
   */
  @Override
  public RelationshipProjection relationshipProjection() {
    return relationshipProjection;
  }

  /**
   * @return The value of the {@code singleTypeRelationshipImporter} attribute
   */
  @Override
  public SingleTypeRelationshipImporter singleTypeRelationshipImporter() {
    return singleTypeRelationshipImporter;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#relationshipType() relationshipType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code relationshipType}
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationshipImportContext withRelationshipType(RelationshipType value) {
    if (this.relationshipType == value) return this;
    RelationshipType newValue = Objects.requireNonNull(value, "relationshipType");
    return new ImmutableSingleTypeRelationshipImportContext(this, newValue, this.inverseOfRelationshipType, this.relationshipProjection, this.singleTypeRelationshipImporter);
  }

  /**
   * Copy the current immutable object by setting a nullable value for the optional {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#inverseOfRelationshipType() inverseOfRelationshipType} attribute.
   * A shallow reference equality check is used on {@code value}
   * to prevent copying of the same value by returning {@code this}.
   * @param value The value for inverseOfRelationshipType (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationshipImportContext withInverseOfRelationshipType(@Nullable RelationshipType value) {
    @Nullable RelationshipType newValue = value;
    if (this.inverseOfRelationshipType == newValue) return this;
    return new ImmutableSingleTypeRelationshipImportContext(this, this.relationshipType, newValue, this.relationshipProjection, this.singleTypeRelationshipImporter);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#inverseOfRelationshipType() inverseOfRelationshipType} attribute.
   * A shallow reference equality check is used on unboxed optional value
   * to prevent copying of the same value by returning {@code this}.
   * @param optional A value for inverseOfRelationshipType
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationshipImportContext withInverseOfRelationshipType(Optional<? extends RelationshipType> optional) {
    @Nullable RelationshipType value = optional.orElse(null);
    if (this.inverseOfRelationshipType == value) return this;
    return new ImmutableSingleTypeRelationshipImportContext(this, this.relationshipType, value, this.relationshipProjection, this.singleTypeRelationshipImporter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#relationshipProjection() relationshipProjection} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code relationshipProjection}
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationshipImportContext withRelationshipProjection(RelationshipProjection value) {
    if (this.relationshipProjection == value) return this;
    RelationshipProjection newValue = Objects.requireNonNull(value, "relationshipProjection");
    return new ImmutableSingleTypeRelationshipImportContext(this, this.relationshipType, this.inverseOfRelationshipType, newValue, this.singleTypeRelationshipImporter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#singleTypeRelationshipImporter() singleTypeRelationshipImporter} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code singleTypeRelationshipImporter}
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleTypeRelationshipImportContext withSingleTypeRelationshipImporter(SingleTypeRelationshipImporter value) {
    if (this.singleTypeRelationshipImporter == value) return this;
    SingleTypeRelationshipImporter newValue = Objects.requireNonNull(value, "singleTypeRelationshipImporter");
    return new ImmutableSingleTypeRelationshipImportContext(this, this.relationshipType, this.inverseOfRelationshipType, this.relationshipProjection, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSingleTypeRelationshipImportContext} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSingleTypeRelationshipImportContext
        && equalTo(0, (ImmutableSingleTypeRelationshipImportContext) another);
  }

  private boolean equalTo(int synthetic, ImmutableSingleTypeRelationshipImportContext another) {
    return relationshipType.equals(another.relationshipType)
        && Objects.equals(inverseOfRelationshipType, another.inverseOfRelationshipType)
        && relationshipProjection.equals(another.relationshipProjection)
        && singleTypeRelationshipImporter.equals(another.singleTypeRelationshipImporter);
  }

  /**
   * Computes a hash code from attributes: {@code relationshipType}, {@code inverseOfRelationshipType}, {@code relationshipProjection}, {@code singleTypeRelationshipImporter}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + relationshipType.hashCode();
    h += (h << 5) + Objects.hashCode(inverseOfRelationshipType);
    h += (h << 5) + relationshipProjection.hashCode();
    h += (h << 5) + singleTypeRelationshipImporter.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SingleTypeRelationshipImportContext} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("SingleTypeRelationshipImportContext{");
    builder.append("relationshipType=").append(relationshipType);
    if (inverseOfRelationshipType != null) {
      builder.append(", ");
      builder.append("inverseOfRelationshipType=").append(inverseOfRelationshipType);
    }
    builder.append(", ");
    builder.append("relationshipProjection=").append(relationshipProjection);
    builder.append(", ");
    builder.append("singleTypeRelationshipImporter=").append(singleTypeRelationshipImporter);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code SingleTypeRelationshipImportContext} instance.
   * @param relationshipType The value for the {@code relationshipType} attribute
   * @param inverseOfRelationshipType The value for the {@code inverseOfRelationshipType} attribute
   * @param relationshipProjection The value for the {@code relationshipProjection} attribute
   * @param singleTypeRelationshipImporter The value for the {@code singleTypeRelationshipImporter} attribute
   * @return An immutable SingleTypeRelationshipImportContext instance
   */
  public static SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext of(RelationshipType relationshipType, Optional<? extends RelationshipType> inverseOfRelationshipType, RelationshipProjection relationshipProjection, SingleTypeRelationshipImporter singleTypeRelationshipImporter) {
    return new ImmutableSingleTypeRelationshipImportContext(relationshipType, inverseOfRelationshipType, relationshipProjection, singleTypeRelationshipImporter);
  }

  /**
   * Construct a new immutable {@code SingleTypeRelationshipImportContext} instance.
   * @param relationshipType The value for the {@code relationshipType} attribute
   * @param inverseOfRelationshipType The value for the {@code inverseOfRelationshipType} attribute
   * @param relationshipProjection The value for the {@code relationshipProjection} attribute
   * @param singleTypeRelationshipImporter The value for the {@code singleTypeRelationshipImporter} attribute
   * @return An immutable SingleTypeRelationshipImportContext instance
   */
  public static SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext of(RelationshipType relationshipType, @Nullable RelationshipType inverseOfRelationshipType, RelationshipProjection relationshipProjection, SingleTypeRelationshipImporter singleTypeRelationshipImporter) {
    return new ImmutableSingleTypeRelationshipImportContext(relationshipType, inverseOfRelationshipType, relationshipProjection, singleTypeRelationshipImporter);
  }

  /**
   * Creates an immutable copy of a {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SingleTypeRelationshipImportContext instance
   */
  public static SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext copyOf(SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext instance) {
    if (instance instanceof ImmutableSingleTypeRelationshipImportContext) {
      return (ImmutableSingleTypeRelationshipImportContext) instance;
    }
    return ImmutableSingleTypeRelationshipImportContext.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSingleTypeRelationshipImportContext ImmutableSingleTypeRelationshipImportContext}.
   * <pre>
   * ImmutableSingleTypeRelationshipImportContext.builder()
   *    .relationshipType(org.neo4j.gds.RelationshipType) // required {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#relationshipType() relationshipType}
   *    .inverseOfRelationshipType(org.neo4j.gds.RelationshipType) // optional {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#inverseOfRelationshipType() inverseOfRelationshipType}
   *    .relationshipProjection(RelationshipProjection) // required {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#relationshipProjection() relationshipProjection}
   *    .singleTypeRelationshipImporter(SingleTypeRelationshipImporter) // required {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#singleTypeRelationshipImporter() singleTypeRelationshipImporter}
   *    .build();
   * </pre>
   * @return A new ImmutableSingleTypeRelationshipImportContext builder
   */
  public static ImmutableSingleTypeRelationshipImportContext.Builder builder() {
    return new ImmutableSingleTypeRelationshipImportContext.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSingleTypeRelationshipImportContext ImmutableSingleTypeRelationshipImportContext}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_RELATIONSHIP_TYPE = 0x1L;
    private static final long INIT_BIT_RELATIONSHIP_PROJECTION = 0x2L;
    private static final long INIT_BIT_SINGLE_TYPE_RELATIONSHIP_IMPORTER = 0x4L;
    private long initBits = 0x7L;

    private @Nullable RelationshipType relationshipType;
    private @Nullable RelationshipType inverseOfRelationshipType;
    private @Nullable RelationshipProjection relationshipProjection;
    private @Nullable SingleTypeRelationshipImporter singleTypeRelationshipImporter;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext instance) {
      Objects.requireNonNull(instance, "instance");
      relationshipType(instance.relationshipType());
      Optional<RelationshipType> inverseOfRelationshipTypeOptional = instance.inverseOfRelationshipType();
      if (inverseOfRelationshipTypeOptional.isPresent()) {
        inverseOfRelationshipType(inverseOfRelationshipTypeOptional);
      }
      relationshipProjection(instance.relationshipProjection());
      singleTypeRelationshipImporter(instance.singleTypeRelationshipImporter());
      return this;
    }

    /**
     * Initializes the value for the {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#relationshipType() relationshipType} attribute.
     * @param relationshipType The value for relationshipType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipType(RelationshipType relationshipType) {
      this.relationshipType = Objects.requireNonNull(relationshipType, "relationshipType");
      initBits &= ~INIT_BIT_RELATIONSHIP_TYPE;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#inverseOfRelationshipType() inverseOfRelationshipType} attribute.
     * @param inverseOfRelationshipType The value for inverseOfRelationshipType (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder inverseOfRelationshipType(@Nullable RelationshipType inverseOfRelationshipType) {
      this.inverseOfRelationshipType = inverseOfRelationshipType;
      return this;
    }

    /**
     * Initializes the optional value {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#inverseOfRelationshipType() inverseOfRelationshipType} to optionalValue.
     * @param inverseOfRelationshipType The value for inverseOfRelationshipType
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder inverseOfRelationshipType(Optional<? extends RelationshipType> inverseOfRelationshipType) {
      this.inverseOfRelationshipType = inverseOfRelationshipType.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#relationshipProjection() relationshipProjection} attribute.
     * @param relationshipProjection The value for relationshipProjection 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipProjection(RelationshipProjection relationshipProjection) {
      this.relationshipProjection = Objects.requireNonNull(relationshipProjection, "relationshipProjection");
      initBits &= ~INIT_BIT_RELATIONSHIP_PROJECTION;
      return this;
    }

    /**
     * Initializes the value for the {@link SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext#singleTypeRelationshipImporter() singleTypeRelationshipImporter} attribute.
     * @param singleTypeRelationshipImporter The value for singleTypeRelationshipImporter 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder singleTypeRelationshipImporter(SingleTypeRelationshipImporter singleTypeRelationshipImporter) {
      this.singleTypeRelationshipImporter = Objects.requireNonNull(singleTypeRelationshipImporter, "singleTypeRelationshipImporter");
      initBits &= ~INIT_BIT_SINGLE_TYPE_RELATIONSHIP_IMPORTER;
      return this;
    }

    /**
     * Clears the previously saved attribute values.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x7L;
      relationshipType = null;
      inverseOfRelationshipType = null;
      relationshipProjection = null;
      singleTypeRelationshipImporter = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSingleTypeRelationshipImportContext ImmutableSingleTypeRelationshipImportContext}.
     * @return An immutable instance of SingleTypeRelationshipImportContext
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public SingleTypeRelationshipImporter.SingleTypeRelationshipImportContext build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSingleTypeRelationshipImportContext(null, relationshipType, inverseOfRelationshipType, relationshipProjection, singleTypeRelationshipImporter);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_RELATIONSHIP_TYPE) != 0) attributes.add("relationshipType");
      if ((initBits & INIT_BIT_RELATIONSHIP_PROJECTION) != 0) attributes.add("relationshipProjection");
      if ((initBits & INIT_BIT_SINGLE_TYPE_RELATIONSHIP_IMPORTER) != 0) attributes.add("singleTypeRelationshipImporter");
      return "Cannot build SingleTypeRelationshipImportContext, some of required attributes are not set " + attributes;
    }
  }
}
