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

/**
 * Immutable implementation of {@link GraphStoreCatalog.UserCatalog.UserCatalogKey}.
 * <p>
 * Use the static factory method to create immutable instances:
 * {@code ImmutableUserCatalogKey.of()}.
 */
@Generated(from = "GraphStoreCatalog.UserCatalog.UserCatalogKey", generator = "Immutables")
@SuppressWarnings({"all"})
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableUserCatalogKey implements GraphStoreCatalog.UserCatalog.UserCatalogKey {
  private final String graphName;
  private final String databaseName;

  private ImmutableUserCatalogKey(String graphName, String databaseName) {
    this.graphName = Objects.requireNonNull(graphName, "graphName");
    this.databaseName = Objects.requireNonNull(databaseName, "databaseName");
  }

  private ImmutableUserCatalogKey(
      ImmutableUserCatalogKey original,
      String graphName,
      String databaseName) {
    this.graphName = graphName;
    this.databaseName = databaseName;
  }

  /**
   * @return The value of the {@code graphName} attribute
   */
  @Override
  public String graphName() {
    return graphName;
  }

  /**
   * @return The value of the {@code databaseName} attribute
   */
  @Override
  public String databaseName() {
    return databaseName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphStoreCatalog.UserCatalog.UserCatalogKey#graphName() graphName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for graphName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserCatalogKey withGraphName(String value) {
    String newValue = Objects.requireNonNull(value, "graphName");
    if (this.graphName.equals(newValue)) return this;
    return new ImmutableUserCatalogKey(this, newValue, this.databaseName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphStoreCatalog.UserCatalog.UserCatalogKey#databaseName() databaseName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for databaseName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserCatalogKey withDatabaseName(String value) {
    String newValue = Objects.requireNonNull(value, "databaseName");
    if (this.databaseName.equals(newValue)) return this;
    return new ImmutableUserCatalogKey(this, this.graphName, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUserCatalogKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUserCatalogKey
        && equalTo(0, (ImmutableUserCatalogKey) another);
  }

  private boolean equalTo(int synthetic, ImmutableUserCatalogKey another) {
    return graphName.equals(another.graphName)
        && databaseName.equals(another.databaseName);
  }

  /**
   * Computes a hash code from attributes: {@code graphName}, {@code databaseName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + graphName.hashCode();
    h += (h << 5) + databaseName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UserCatalogKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "UserCatalogKey{"
        + "graphName=" + graphName
        + ", databaseName=" + databaseName
        + "}";
  }

  /**
   * Construct a new immutable {@code UserCatalogKey} instance.
   * @param graphName The value for the {@code graphName} attribute
   * @param databaseName The value for the {@code databaseName} attribute
   * @return An immutable UserCatalogKey instance
   */
  public static GraphStoreCatalog.UserCatalog.UserCatalogKey of(String graphName, String databaseName) {
    return new ImmutableUserCatalogKey(graphName, databaseName);
  }

  /**
   * Creates an immutable copy of a {@link GraphStoreCatalog.UserCatalog.UserCatalogKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UserCatalogKey instance
   */
  public static GraphStoreCatalog.UserCatalog.UserCatalogKey copyOf(GraphStoreCatalog.UserCatalog.UserCatalogKey instance) {
    if (instance instanceof ImmutableUserCatalogKey) {
      return (ImmutableUserCatalogKey) instance;
    }
    return ImmutableUserCatalogKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUserCatalogKey ImmutableUserCatalogKey}.
   * <pre>
   * ImmutableUserCatalogKey.builder()
   *    .graphName(String) // required {@link GraphStoreCatalog.UserCatalog.UserCatalogKey#graphName() graphName}
   *    .databaseName(String) // required {@link GraphStoreCatalog.UserCatalog.UserCatalogKey#databaseName() databaseName}
   *    .build();
   * </pre>
   * @return A new ImmutableUserCatalogKey builder
   */
  public static ImmutableUserCatalogKey.Builder builder() {
    return new ImmutableUserCatalogKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUserCatalogKey ImmutableUserCatalogKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "GraphStoreCatalog.UserCatalog.UserCatalogKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_GRAPH_NAME = 0x1L;
    private static final long INIT_BIT_DATABASE_NAME = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String graphName;
    private @Nullable String databaseName;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UserCatalogKey} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(GraphStoreCatalog.UserCatalog.UserCatalogKey instance) {
      Objects.requireNonNull(instance, "instance");
      graphName(instance.graphName());
      databaseName(instance.databaseName());
      return this;
    }

    /**
     * Initializes the value for the
     * {@link GraphStoreCatalog.UserCatalog.UserCatalogKey#graphName() graphName}
     * @param graphName The value for graphName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphName(String graphName) {
      this.graphName = Objects.requireNonNull(graphName, "graphName");
      initBits &= ~INIT_BIT_GRAPH_NAME;
      return this;
    }

    /**
     * Initializes the value for the
     * {@link GraphStoreCatalog.UserCatalog.UserCatalogKey#databaseName() databaseName}
     * @param databaseName The value for databaseName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder databaseName(String databaseName) {
      this.databaseName = Objects.requireNonNull(databaseName, "databaseName");
      initBits &= ~INIT_BIT_DATABASE_NAME;
      return this;
    }

    /**
     * Clears the value of each attribute (unset all attributes) in the current builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      graphName = null;
      databaseName = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUserCatalogKey ImmutableUserCatalogKey}.
     * @return An immutable instance of UserCatalogKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public GraphStoreCatalog.UserCatalog.UserCatalogKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUserCatalogKey(null, graphName, databaseName);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_GRAPH_NAME) != 0) attributes.add("graphName");
      if ((initBits & INIT_BIT_DATABASE_NAME) != 0) attributes.add("databaseName");
      return "Cannot build UserCatalogKey, some of required attributes are not set " + attributes;
    }
  }
}
