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

import org.neo4j.gds.api.PartialIdMap;
import org.neo4j.gds.api.properties.nodes.NodePropertyStore;
import org.neo4j.gds.api.schema.MutableNodeSchema;

@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Generated(from = "LazyIdMapBuilder.HighLimitIdMapAndProperties", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableHighLimitIdMapAndProperties
	implements LazyIdMapBuilder.HighLimitIdMapAndProperties {
  private final HighLimitIdMap idMap;
  private final PartialIdMap intermediateIdMap;
  private final MutableNodeSchema schema;
  private final NodePropertyStore propertyStore;

  private ImmutableHighLimitIdMapAndProperties(
      HighLimitIdMap idMap,
      PartialIdMap intermediateIdMap,
      MutableNodeSchema schema,
      NodePropertyStore propertyStore) {
	this.idMap = Objects.requireNonNull(idMap, "idMap");
	this.intermediateIdMap = Objects.requireNonNull(intermediateIdMap, "intermediateIdMap");
	this.schema = Objects.requireNonNull(schema, "schema");
	this.propertyStore = Objects.requireNonNull(propertyStore, "propertyStore");
  }

  private ImmutableHighLimitIdMapAndProperties(
      ImmutableHighLimitIdMapAndProperties original,
      HighLimitIdMap idMap,
      PartialIdMap intermediateIdMap,
      MutableNodeSchema schema,
      NodePropertyStore propertyStore) {
	this.idMap = idMap;
	this.intermediateIdMap = intermediateIdMap;
	this.schema = schema;
	this.propertyStore = propertyStore;
  }

  /**
   * @return The value of the {@code idMap} attribute
   */
  @Override
  public HighLimitIdMap idMap() {
	return idMap;
  }

  /**
   * @return The value of the {@code intermediateIdMap} attribute
   */
  @Override
  public PartialIdMap intermediateIdMap() {
	return intermediateIdMap;
  }

  /**
   * @return The value of the {@code schema} attribute
   */
  @Override
  public MutableNodeSchema schema() {
	return schema;
  }

  /**
   * @return The value of the {@code propertyStore} attribute
   */
  @Override
  public NodePropertyStore propertyStore() {
	return propertyStore;
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * This instance is left unmodified.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHighLimitIdMapAndProperties withIdMap(HighLimitIdMap value) {
	if (this.idMap == value) return this;
	HighLimitIdMap newValue = Objects.requireNonNull(value, "idMap");
	return new ImmutableHighLimitIdMapAndProperties(this, newValue, this.intermediateIdMap, this.schema, this.propertyStore);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * This instance is left unmodified.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHighLimitIdMapAndProperties withIntermediateIdMap(PartialIdMap value) {
	if (this.intermediateIdMap == value) return this;
	PartialIdMap newValue = Objects.requireNonNull(value, "intermediateIdMap");
	return new ImmutableHighLimitIdMapAndProperties(this, this.idMap, newValue, this.schema, this.propertyStore);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * This instance is left unmodified.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHighLimitIdMapAndProperties withSchema(MutableNodeSchema value) {
	if (this.schema == value) return this;
	MutableNodeSchema newValue = Objects.requireNonNull(value, "schema");
	return new ImmutableHighLimitIdMapAndProperties(this, this.idMap, this.intermediateIdMap, newValue, this.propertyStore);
  }

  /**
   * Returns a modified copy of the {@code this} object.
   * This instance is left unmodified.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHighLimitIdMapAndProperties withPropertyStore(NodePropertyStore value) {
	if (this.propertyStore == value) return this;
	NodePropertyStore newValue = Objects.requireNonNull(value, "propertyStore");
	return new ImmutableHighLimitIdMapAndProperties(this, this.idMap, this.intermediateIdMap, this.schema, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableHighLimitIdMapAndProperties} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
	if (this == another) return true;
	return another instanceof ImmutableHighLimitIdMapAndProperties
		&& equalTo(0, (ImmutableHighLimitIdMapAndProperties) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic, ImmutableHighLimitIdMapAndProperties another) {
	return idMap.equals(another.idMap)
		&& intermediateIdMap.equals(another.intermediateIdMap)
		&& schema.equals(another.schema)
		&& propertyStore.equals(another.propertyStore);
  }

  /**
   * Computes a hash code from attributes: {@code idMap}, {@code intermediateIdMap}, {@code schema}, {@code propertyStore}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
	int h = 5381;
	h += (h << 5) + idMap.hashCode();
	h += (h << 5) + intermediateIdMap.hashCode();
	h += (h << 5) + schema.hashCode();
	h += (h << 5) + propertyStore.hashCode();
	return h;
  }

  /**
   * Prints the immutable value {@code HighLimitIdMapAndProperties} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
	return "HighLimitIdMapAndProperties{"
		+ "idMap=" + idMap
		+ ", intermediateIdMap=" + intermediateIdMap
		+ ", schema=" + schema
		+ ", propertyStore=" + propertyStore
		+ "}";
  }

  /**
   * Construct a new immutable {@code HighLimitIdMapAndProperties} instance.
   * @param idMap The value for the {@code idMap} attribute
   * @param intermediateIdMap The value for the {@code intermediateIdMap} attribute
   * @param schema The value for the {@code schema} attribute
   * @param propertyStore The value for the {@code propertyStore} attribute
   * @return An immutable HighLimitIdMapAndProperties instance
   */
  public static LazyIdMapBuilder.HighLimitIdMapAndProperties of(HighLimitIdMap idMap, PartialIdMap intermediateIdMap, MutableNodeSchema schema, NodePropertyStore propertyStore) {
	return new ImmutableHighLimitIdMapAndProperties(idMap, intermediateIdMap, schema, propertyStore);
  }

  /**
   * Creates an immutable copy of a {@link LazyIdMapBuilder.HighLimitIdMapAndProperties} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable HighLimitIdMapAndProperties instance
   */
  public static LazyIdMapBuilder.HighLimitIdMapAndProperties copyOf(LazyIdMapBuilder.HighLimitIdMapAndProperties instance) {
	if (instance instanceof ImmutableHighLimitIdMapAndProperties) {
	  return (ImmutableHighLimitIdMapAndProperties) instance;
	}
	return ImmutableHighLimitIdMapAndProperties.builder()
		.from(instance)
		.build();
  }

  /**
   * Creates a builder for {@link ImmutableHighLimitIdMapAndProperties ImmutableHighLimitIdMapAndProperties}.
   * <pre>
   * ImmutableHighLimitIdMapAndProperties.builder()
   *    .idMap(org.neo4j.gds.core.loading.HighLimitIdMap) // required {@link LazyIdMapBuilder.HighLimitIdMapAndProperties#idMap() idMap}
   *    .intermediateIdMap(org.neo4j.gds.api.PartialIdMap) // required {@link LazyIdMapBuilder.HighLimitIdMapAndProperties#intermediateIdMap() intermediateIdMap}
   *    .schema(org.neo4j.gds.api.schema.MutableNodeSchema) // required {@link LazyIdMapBuilder.HighLimitIdMapAndProperties#schema() schema}
   *    .propertyStore(org.neo4j.gds.api.properties.nodes.NodePropertyStore) // required {@link LazyIdMapBuilder.HighLimitIdMapAndProperties#propertyStore() propertyStore}
   *    .build();
   * </pre>
   * @return A new ImmutableHighLimitIdMapAndProperties builder
   */
  public static ImmutableHighLimitIdMapAndProperties.Builder builder() {
	return new ImmutableHighLimitIdMapAndProperties.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableHighLimitIdMapAndProperties ImmutableHighLimitIdMapAndProperties}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LazyIdMapBuilder.HighLimitIdMapAndProperties", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
	private static final long INIT_BIT_ID_MAP = 0x1L;
	private static final long INIT_BIT_INTERMEDIATE_ID_MAP = 0x2L;
	private static final long INIT_BIT_SCHEMA = 0x4L;
	private static final long INIT_BIT_PROPERTY_STORE = 0x8L;
	private long initBits = 0xfL;

	private @Nullable HighLimitIdMap idMap;
	private @Nullable PartialIdMap intermediateIdMap;
	private @Nullable MutableNodeSchema schema;
	private @Nullable NodePropertyStore propertyStore;

	private Builder() {
	}

	/**
	 * Fill a builder with attribute values from the provided {@code LazyIdMapBuilder.HighLimitIdMapAndProperties} instance.
	 * Regular attribute values will be replaced with those from the given instance.
	 * @param instance The instance from which to copy values
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder from(LazyIdMapBuilder.HighLimitIdMapAndProperties instance) {
	  Objects.requireNonNull(instance, "instance");
	  idMap(instance.idMap());
	  intermediateIdMap(instance.intermediateIdMap());
	  schema(instance.schema());
	  propertyStore(instance.propertyStore());
	  return this;
	}

	/**
	 * Initializes the value for the {@link LazyIdMapBuilder.HighLimitIdMapAndProperties#idMap() idMap} attribute.
	 * @param idMap The value for idMap 
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder idMap(HighLimitIdMap idMap) {
	  this.idMap = Objects.requireNonNull(idMap, "idMap");
	  initBits &= ~INIT_BIT_ID_MAP;
	  return this;
	}

	/**
	 * Initializes the value for the {@link LazyIdMapBuilder.HighLimitIdMapAndProperties#intermediateIdMap() intermediateIdMap} attribute.
	 * @param intermediateIdMap The value for intermediateIdMap 
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder intermediateIdMap(PartialIdMap intermediateIdMap) {
	  this.intermediateIdMap = Objects.requireNonNull(intermediateIdMap, "intermediateIdMap");
	  initBits &= ~INIT_BIT_INTERMEDIATE_ID_MAP;
	  return this;
	}

	/**
	 * Initializes the value for the {@link LazyIdMapBuilder.HighLimitIdMapAndProperties#schema() schema} attribute.
	 * @param schema The value for schema 
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder schema(MutableNodeSchema schema) {
	  this.schema = Objects.requireNonNull(schema, "schema");
	  initBits &= ~INIT_BIT_SCHEMA;
	  return this;
	}

	/**
	 * Initializes the value for the {@link LazyIdMapBuilder.HighLimitIdMapAndProperties#propertyStore() propertyStore} attribute.
	 * @param propertyStore The value for propertyStore 
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final Builder propertyStore(NodePropertyStore propertyStore) {
	  this.propertyStore = Objects.requireNonNull(propertyStore, "propertyStore");
	  initBits &= ~INIT_BIT_PROPERTY_STORE;
	  return this;
	}

	/**
	 * Clears the value of this {@code Builder}, rendering it empty.
	 * This builder can still be used for building equal values.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public Builder clear() {
	  initBits = 0xfL;
	  idMap = null;
	  intermediateIdMap = null;
	  schema = null;
	  propertyStore = null;
	  return this;
	}

	/**
	 * Builds a new {@link ImmutableHighLimitIdMapAndProperties ImmutableHighLimitIdMapAndProperties}.
	 * @return An immutable instance of HighLimitIdMapAndProperties
	 * @throws java.lang.IllegalStateException if any required attributes are missing
	 */
	public LazyIdMapBuilder.HighLimitIdMapAndProperties build() {
	  if (initBits != 0) {
		throw new IllegalStateException(formatRequiredAttributesMessage());
	  }
	  return new ImmutableHighLimitIdMapAndProperties(null,  idMap, intermediateIdMap, schema, propertyStore);
	}

	private String formatRequiredAttributesMessage() {
	  List<String> attributes = new ArrayList<>();
	  if ((initBits & INIT_BIT_ID_MAP) != 0) attributes.add("idMap");
	  if ((initBits & INIT_BIT_INTERMEDIATE_ID_MAP) != 0) attributes.add("intermediateIdMap");
	  if ((initBits & INIT_BIT_SCHEMA) != 0) attributes.add("schema");
	  if ((initBits & INIT_BIT_PROPERTY_STORE) != 0) attributes.add("propertyStore");
	  return "Cannot build HighLimitIdMapAndProperties, some of required attributes are not set " + attributes;
	}
  }
}
