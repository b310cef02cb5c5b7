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

import org.neo4j.gds.RelationshipProjection;
import org.neo4j.gds.core.Aggregation;

@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Generated(from = "SingleTypeRelationshipImporter.ImportMetaData", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableImportMetaData
	implements SingleTypeRelationshipImporter.ImportMetaData {
  private final RelationshipProjection projection;
  private final Aggregation[] aggregations;
  private final int[] propertyKeyIds;
  private final double[] defaultValues;
  private final int typeTokenId;
  private final boolean skipDanglingRelationships;

  private ImmutableImportMetaData(
      RelationshipProjection projection,
      Aggregation[] aggregations,
      int[] propertyKeyIds,
      double[] defaultValues,
      int typeTokenId,
      boolean skipDanglingRelationships) {
	this.projection = Objects.requireNonNull(projection, "projection");
	this.aggregations = aggregations.clone();
	this.propertyKeyIds = propertyKeyIds.clone();
	this.defaultValues = defaultValues.clone();
	this.typeTokenId = typeTokenId;
	this.skipDanglingRelationships = skipDanglingRelationships;
  }

  private ImmutableImportMetaData(
      ImmutableImportMetaData original,
      RelationshipProjection projection,
      Aggregation[] aggregations,
      int[] propertyKeyIds,
      double[] defaultValues,
      int typeTokenId,
      boolean skipDanglingRelationships) {
	this.projection = projection;
	this.aggregations = aggregations;
	this.propertyKeyIds = propertyKeyIds;
	this.defaultValues = defaultValues;
	this.typeTokenId = typeTokenId;
	this.skipDanglingRelationships = skipDanglingRelationships;
  }

  /**
   * @return The value of the {@code projection} attribute
   */
  @Override
  public RelationshipProjection projection() {
	return projection;
  }

  /**
   * @return The value of the {@code aggregations} attribute
   */
  @Override
  public Aggregation[] aggregations() {
	return aggregations.clone();
  }

  /**
   * @return The value of the {@code propertyKeyIds} attribute
   */
  @Override
  public int[] propertyKeyIds() {
	return propertyKeyIds.clone();
  }

  /**
   * @return The value of the {@code defaultValues} attribute
   */
  @Override
  public double[] defaultValues() {
	return defaultValues.clone();
  }

  /**
   * @return The value of the {@code typeTokenId} attribute
   */
  @Override
  public int typeTokenId() {
	return typeTokenId;
  }

  /**
   * @return The value of the {@code skipDanglingRelationships} attribute
   */
  @Override
  public boolean skipDanglingRelationships() {
	return skipDanglingRelationships;
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * This instance is left unmodified.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableImportMetaData withProjection(RelationshipProjection value) {
	if (this.projection == value) return this;
	RelationshipProjection newValue = Objects.requireNonNull(value, "projection");
	return new ImmutableImportMetaData(this, newValue, this.aggregations, this.propertyKeyIds, this.defaultValues, this.typeTokenId, this.skipDanglingRelationships);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * This instance is left unmodified.
   * The array is cloned before it is assigned to this field,
   * ensuring that the structure of this immutable object is deeply immutable.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableImportMetaData withAggregations(Aggregation... elements) {
	Aggregation[] newValue = elements.clone();
	return new ImmutableImportMetaData(this, this.projection, newValue, this.propertyKeyIds, this.defaultValues, this.typeTokenId, this.skipDanglingRelationships);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * This instance is left unmodified.
   * The array is cloned before it is assigned to this field,
   * ensuring that the structure of this immutable object is deeply immutable.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableImportMetaData withPropertyKeyIds(int... elements) {
	int[] newValue = elements.clone();
	return new ImmutableImportMetaData(this, this.projection, this.aggregations, newValue, this.defaultValues, this.typeTokenId, this.skipDanglingRelationships);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * This instance is left unmodified.
   * The array is cloned before it is assigned to this field,
   * ensuring that the structure of this immutable object is deeply immutable.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableImportMetaData withDefaultValues(double... elements) {
	double[] newValue = elements.clone();
	return new ImmutableImportMetaData(this, this.projection, this.aggregations, this.propertyKeyIds, newValue, this.typeTokenId, this.skipDanglingRelationships);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * This instance is left unmodified.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableImportMetaData withTypeTokenId(int value) {
	if (this.typeTokenId == value) return this;
	return new ImmutableImportMetaData(this, this.projection, this.aggregations, this.propertyKeyIds, this.defaultValues, value, this.skipDanglingRelationships);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * This instance is left unmodified.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableImportMetaData withSkipDanglingRelationships(boolean value) {
	if (this.skipDanglingRelationships == value) return this;
	return new ImmutableImportMetaData(this, this.projection, this.aggregations, this.propertyKeyIds, this.defaultValues, this.typeTokenId, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableImportMetaData} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
	if (this == another) return true;
	return another instanceof ImmutableImportMetaData
		&& equalTo(0, (ImmutableImportMetaData) another);
  }

  private boolean equalTo(int synthetic, ImmutableImportMetaData another) {
	return projection.equals(another.projection)
		&& Arrays.equals(aggregations, another.aggregations)
		&& Arrays.equals(propertyKeyIds, another.propertyKeyIds)
		&& Arrays.equals(defaultValues, another.defaultValues)
		&& typeTokenId == another.typeTokenId
		&& skipDanglingRelationships == another.skipDanglingRelationships;
  }

  /**
   * Computes a hash code from attributes: {@code projection}, {@code aggregations}, {@code propertyKeyIds}, {@code defaultValues}, {@code typeTokenId}, {@code skipDanglingRelationships}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
	int h = 5381;
	h += (h << 5) + projection.hashCode();
	h += (h << 5) + Arrays.hashCode(aggregations);
	h += (h << 5) + Arrays.hashCode(propertyKeyIds);
	h += (h << 5) + Arrays.hashCode(defaultValues);
	h += (h << 5) + typeTokenId;
	h += (h << 5) + Boolean.hashCode(skipDanglingRelationships);
	return h;
  }

  /**
   * Prints the immutable value {@code ImportMetaData} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
	return "ImportMetaData{"
		+ "projection=" + projection
		+ ", aggregations=" + Arrays.toString(aggregations)
		+ ", propertyKeyIds=" + Arrays.toString(propertyKeyIds)
		+ ", defaultValues=" + Arrays.toString(defaultValues)
		+ ", typeTokenId=" + typeTokenId
		+ ", skipDanglingRelationships=" + skipDanglingRelationships
		+ "}";
  }

  /**
   * Construct a new immutable {@code ImportMetaData} instance.
   * @param projection The value for the {@code projection} attribute
   * @param aggregations The value for the {@code aggregations} attribute
   * @param propertyKeyIds The value for the {@code propertyKeyIds} attribute
   * @param defaultValues The value for the {@code defaultValues} attribute
   * @param typeTokenId The value for the {@code typeTokenId} attribute
   * @param skipDanglingRelationships The value for the {@code skipDanglingRelationships} attribute
   * @return An immutable ImportMetaData instance
   */
  public static SingleTypeRelationshipImporter.ImportMetaData of(RelationshipProjection projection, Aggregation[] aggregations, int[] propertyKeyIds, double[] defaultValues, int typeTokenId, boolean skipDanglingRelationships) {
	return new ImmutableImportMetaData(projection, aggregations, propertyKeyIds, defaultValues, typeTokenId, skipDanglingRelationships);
  }

  /**
   * Creates an immutable copy of a {@link SingleTypeRelationshipImporter.ImportMetaData} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ImportMetaData instance
   */
  public static SingleTypeRelationshipImporter.ImportMetaData copyOf(SingleTypeRelationshipImporter.ImportMetaData instance) {
	if (instance instanceof ImmutableImportMetaData) {
	  return (ImmutableImportMetaData) instance;
	}
	return ImmutableImportMetaData.builder()
		.from(instance)
		.build();
  }

  /**
   * Creates a builder for {@link ImmutableImportMetaData ImmutableImportMetaData}.
   * <pre>
   * ImmutableImportMetaData.builder()
   *    .projection(org.neo4j.gds.RelationshipProjection) // required {@link SingleTypeRelationshipImporter.ImportMetaData#projection() projection}
   *    .aggregations(org.neo4j.gds.core.Aggregation) // required {@link SingleTypeRelationshipImporter.ImportMetaData#aggregations() aggregations}
   *    .propertyKeyIds(int) // required {@link SingleTypeRelationshipImporter.ImportMetaData#propertyKeyIds() propertyKeyIds}
   *    .defaultValues(double) // required {@link SingleTypeRelationshipImporter.ImportMetaData#defaultValues() defaultValues}
   *    .typeTokenId(int) // required {@link SingleTypeRelationshipImporter.ImportMetaData#typeTokenId() typeTokenId}
   *    .skipDanglingRelationships(boolean) // required {@link SingleTypeRelationshipImporter.ImportMetaData#skipDanglingRelationships() skipDanglingRelationships}
   *    .build();
   * </pre>
   * @return A new ImmutableImportMetaData builder
   */
  public static ImmutableImportMetaData.Builder builder() {
	return new ImmutableImportMetaData.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableImportMetaData ImmutableImportMetaData}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SingleTypeRelationshipImporter.ImportMetaData", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
	private static final long INIT_BIT_PROJECTION = 0x1L;
	private static final long INIT_BIT_AGGREGATIONS = 0x2L;
	private static final long INIT_BIT_PROPERTY_KEY_IDS = 0x4L;
	private static final long INIT_BIT_DEFAULT_VALUES = 0x8L;
	private static final long INIT_BIT_TYPE_TOKEN_ID = 0x10L;
	private static final long INIT_BIT_SKIP_DANGLING_RELATIONSHIPS = 0x20L;
	private long initBits = 0x3fL;

	private @Nullable RelationshipProjection projection;
	private @Nullable Aggregation[] aggregations;
	private @Nullable int[] propertyKeyIds;
	private @Nullable double[] defaultValues;
	private int typeTokenId;
	private boolean skipDanglingRelationships;

	private Builder() {
	}

	/**
	 * Fill a builder with attribute values from the provided {@code SingleTypeRelationshipImporter.ImportMetaData} instance.
	 * Regular attribute values will be replaced with those from the given instance.
	 * @param instance The instance from which to copy values
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder from(SingleTypeRelationshipImporter.ImportMetaData instance) {
	  Objects.requireNonNull(instance, "instance");
	  projection(instance.projection());
	  aggregations(instance.aggregations());
	  propertyKeyIds(instance.propertyKeyIds());
	  defaultValues(instance.defaultValues());
	  typeTokenId(instance.typeTokenId());
	  skipDanglingRelationships(instance.skipDanglingRelationships());
	  return this;
	}

	/**
	 * Initializes the value for the {@link SingleTypeRelationshipImporter.ImportMetaData#projection() projection} attribute.
	 * @param projection The value for projection 
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder projection(RelationshipProjection projection) {
	  this.projection = Objects.requireNonNull(projection, "projection");
	  initBits &= ~INIT_BIT_PROJECTION;
	  return this;
	}

	/**
	 * Initializes the value for the {@link SingleTypeRelationshipImporter.ImportMetaData#aggregations() aggregations} attribute.
	 * @param aggregations The elements for aggregations
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder aggregations(Aggregation... aggregations) {
	  this.aggregations = aggregations.clone();
	  initBits &= ~INIT_BIT_AGGREGATIONS;
	  return this;
	}

	/**
	 * Initializes the value for the {@link SingleTypeRelationshipImporter.ImportMetaData#propertyKeyIds() propertyKeyIds} attribute.
	 * @param propertyKeyIds The elements for propertyKeyIds
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder propertyKeyIds(int... propertyKeyIds) {
	  this.propertyKeyIds = propertyKeyIds.clone();
	  initBits &= ~INIT_BIT_PROPERTY_KEY_IDS;
	  return this;
	}

	/**
	 * Initializes the value for the {@link SingleTypeRelationshipImporter.ImportMetaData#defaultValues() defaultValues} attribute.
	 * @param defaultValues The elements for defaultValues
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder defaultValues(double... defaultValues) {
	  this.defaultValues = defaultValues.clone();
	  initBits &= ~INIT_BIT_DEFAULT_VALUES;
	  return this;
	}

	/**
	 * Initializes the value for the {@link SingleTypeRelationshipImporter.ImportMetaData#typeTokenId() typeTokenId} attribute.
	 * @param typeTokenId The value for typeTokenId 
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder typeTokenId(int typeTokenId) {
	  this.typeTokenId = typeTokenId;
	  initBits &= ~INIT_BIT_TYPE_TOKEN_ID;
	  return this;
	}

	/**
	 * Initializes the value for the {@link SingleTypeRelationshipImporter.ImportMetaData#skipDanglingRelationships() skipDanglingRelationships} attribute.
	 * @param skipDanglingRelationships The value for skipDanglingRelationships 
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder skipDanglingRelationships(boolean skipDanglingRelationships) {
	  this.skipDanglingRelationships = skipDanglingRelationships;
	  initBits &= ~INIT_BIT_SKIP_DANGLING_RELATIONSHIPS;
	  return this;
	}

	/**
	 * Clears the value of this {@code Builder}, rendering it empty.
	 * This builder can still be used for building equal values.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public Builder clear() {
	  initBits = 0x3fL;
	  projection = null;
	  aggregations = null;
	  propertyKeyIds = null;
	  defaultValues = null;
	  typeTokenId = 0;
	  skipDanglingRelationships = false;
	  return this;
	}

	/**
	 * Builds a new {@link ImmutableImportMetaData ImmutableImportMetaData}.
	 * @return An immutable instance of ImportMetaData
	 * @throws java.lang.IllegalStateException if any required attributes are missing
	 */
	public SingleTypeRelationshipImporter.ImportMetaData build() {
	  if (initBits != 0) {
		throw new IllegalStateException(formatRequiredAttributesMessage());
	  }
	  return new ImmutableImportMetaData(null, projection, aggregations, propertyKeyIds, defaultValues, typeTokenId, skipDanglingRelationships);
	}

	private String formatRequiredAttributesMessage() {
	  List<String> attributes = new ArrayList<>();
	  if ((initBits & INIT_BIT_PROJECTION) != 0) attributes.add("projection");
	  if ((initBits & INIT_BIT_AGGREGATIONS) != 0) attributes.add("aggregations");
	  if ((initBits & INIT_BIT_PROPERTY_KEY_IDS) != 0) attributes.add("propertyKeyIds");
	  if ((initBits & INIT_BIT_DEFAULT_VALUES) != 0) attributes.add("defaultValues");
	  if ((initBits & INIT_BIT_TYPE_TOKEN_ID) != 0) attributes.add("typeTokenId");
	  if ((initBits & INIT_BIT_SKIP_DANGLING_RELATIONSHIPS) != 0) attributes.add("skipDanglingRelationships");
	  return "Cannot build ImportMetaData, some of required attributes are not set " + attributes;
	}
  }
}
