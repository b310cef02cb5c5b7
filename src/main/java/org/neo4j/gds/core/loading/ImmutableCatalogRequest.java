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

@Generated(
    from = "CatalogRequest",
    generator = "Immutables"
)
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableCatalogRequest extends CatalogRequest {
  private final String databaseName;
  private final String requestingUsername;
  private final @Nullable String usernameOverride;
  private final boolean requesterIsAdmin;

  private ImmutableCatalogRequest(
      String databaseName,
      String requestingUsername,
      Optional<String> usernameOverride,
      boolean requesterIsAdmin) {
    this.databaseName = Objects.requireNonNull(databaseName, "databaseName");
    this.requestingUsername = Objects.requireNonNull(requestingUsername, "requestingUsername");
    this.usernameOverride = usernameOverride.orElse(null);
    this.requesterIsAdmin = requesterIsAdmin;
  }

  private ImmutableCatalogRequest(
      String databaseName,
      String requestingUsername,
      @Nullable String usernameOverride,
      boolean requesterIsAdmin) {
    this.databaseName = Objects.requireNonNull(databaseName, "databaseName");
    this.requestingUsername = Objects.requireNonNull(requestingUsername, "requestingUsername");
    this.usernameOverride = usernameOverride;
    this.requesterIsAdmin = requesterIsAdmin;
  }

  private ImmutableCatalogRequest(
      ImmutableCatalogRequest original,
      String databaseName,
      String requestingUsername,
      @Nullable String usernameOverride,
      boolean requesterIsAdmin) {
    this.databaseName = databaseName;
    this.requestingUsername = requestingUsername;
    this.usernameOverride = usernameOverride;
    this.requesterIsAdmin = requesterIsAdmin;
  }

  /**
   * @return The value of the {@code databaseName} attribute
   */
  @Override
  public String databaseName() {
    return databaseName;
  }

  /**
   * @return The value of the {@code requestingUsername} attribute
   */
  @Override
  public String requestingUsername() {
    return requestingUsername;
  }

  /**
   * @return The value of the {@code usernameOverride} attribute
   */
  @Override
  public Optional<String> usernameOverride() {
    return Optional.ofNullable(usernameOverride);
  }

  /**
   * @return The value of the {@code requesterIsAdmin} attribute
   */
  @Override
  public boolean requesterIsAdmin() {
    return requesterIsAdmin;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CatalogRequest#databaseName() databaseName} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for databaseName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCatalogRequest withDatabaseName(String value) {
    String newValue = Objects.requireNonNull(value, "databaseName");
    if (this.databaseName.equals(newValue)) return this;
    return validate(new ImmutableCatalogRequest(this, newValue, this.requestingUsername, this.usernameOverride, this.requesterIsAdmin));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CatalogRequest#requestingUsername() requestingUsername} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestingUsername
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCatalogRequest withRequestingUsername(String value) {
    String newValue = Objects.requireNonNull(value, "requestingUsername");
    if (this.requestingUsername.equals(newValue)) return this;
    return validate(new ImmutableCatalogRequest(this, this.databaseName, newValue, this.usernameOverride, this.requesterIsAdmin));
  }

  /**
   * Copy the current immutable object by setting a nullable value for the optional {@link CatalogRequest#usernameOverride() usernameOverride} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for usernameOverride, may be {@code null}
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCatalogRequest withUsernameOverride(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equals(this.usernameOverride, newValue)) return this;
    return validate(new ImmutableCatalogRequest(this, this.databaseName, this.requestingUsername, newValue, this.requesterIsAdmin));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link CatalogRequest#usernameOverride() usernameOverride} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for usernameOverride
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCatalogRequest withUsernameOverride(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.usernameOverride, value)) return this;
    return validate(new ImmutableCatalogRequest(this, this.databaseName, this.requestingUsername, value, this.requesterIsAdmin));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CatalogRequest#requesterIsAdmin() requesterIsAdmin} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requesterIsAdmin
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCatalogRequest withRequesterIsAdmin(boolean value) {
    if (this.requesterIsAdmin == value) return this;
    return validate(new ImmutableCatalogRequest(this, this.databaseName, this.requestingUsername, this.usernameOverride, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCatalogRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCatalogRequest
        && equalTo(0, (ImmutableCatalogRequest) another);
  }

  private boolean equalTo(int synthetic, ImmutableCatalogRequest another) {
    return databaseName.equals(another.databaseName)
        && requestingUsername.equals(another.requestingUsername)
        && Objects.equals(usernameOverride, another.usernameOverride)
        && requesterIsAdmin == another.requesterIsAdmin;
  }

  /**
   * Computes a hash code from attributes: {@code databaseName}, {@code requestingUsername}, {@code usernameOverride}, {@code requesterIsAdmin}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + databaseName.hashCode();
    h += (h << 5) + requestingUsername.hashCode();
    h += (h << 5) + Objects.hashCode(usernameOverride);
    h += (h << 5) + Boolean.hashCode(requesterIsAdmin);
    return h;
  }

  /**
   * Prints the immutable value {@code CatalogRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("CatalogRequest{");
    builder.append("databaseName=").append(databaseName);
    builder.append(", ");
    builder.append("requestingUsername=").append(requestingUsername);
    if (usernameOverride != null) {
      builder.append(", ");
      builder.append("usernameOverride=").append(usernameOverride);
    }
    builder.append(", ");
    builder.append("requesterIsAdmin=").append(requesterIsAdmin);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code CatalogRequest} instance.
   * @param databaseName The value for the {@code databaseName} attribute
   * @param requestingUsername The value for the {@code requestingUsername} attribute
   * @param usernameOverride The value for the {@code usernameOverride} attribute
   * @param requesterIsAdmin The value for the {@code requesterIsAdmin} attribute
   * @return An immutable CatalogRequest instance
   */
  public static CatalogRequest of(String databaseName, String requestingUsername, Optional<String> usernameOverride, boolean requesterIsAdmin) {
    return validate(new ImmutableCatalogRequest(databaseName, requestingUsername, usernameOverride, requesterIsAdmin));
  }

  /**
   * Construct a new immutable {@code CatalogRequest} instance.
   * @param databaseName The value for the {@code databaseName} attribute
   * @param requestingUsername The value for the {@code requestingUsername} attribute
   * @param usernameOverride The value for the {@code usernameOverride} attribute
   * @param requesterIsAdmin The value for the {@code requesterIsAdmin} attribute
   * @return An immutable CatalogRequest instance
   */
  public static CatalogRequest of(String databaseName, String requestingUsername, @Nullable String usernameOverride, boolean requesterIsAdmin) {
    return validate(new ImmutableCatalogRequest(databaseName, requestingUsername, usernameOverride, requesterIsAdmin));
  }

  private static ImmutableCatalogRequest validate(ImmutableCatalogRequest instance) {
    instance.validate();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link CatalogRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CatalogRequest instance
   */
  public static CatalogRequest copyOf(CatalogRequest instance) {
    if (instance instanceof ImmutableCatalogRequest) {
      return (ImmutableCatalogRequest) instance;
    }
    return ImmutableCatalogRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCatalogRequest ImmutableCatalogRequest}.
   * <pre>
   * ImmutableCatalogRequest.builder()
   *    .databaseName(String) // required {@link CatalogRequest#databaseName() databaseName}
   *    .requestingUsername(String) // required {@link CatalogRequest#requestingUsername() requestingUsername}
   *    .usernameOverride(String) // optional {@link CatalogRequest#usernameOverride() usernameOverride}
   *    .requesterIsAdmin(boolean) // required {@link CatalogRequest#requesterIsAdmin() requesterIsAdmin}
   *    .build();
   * </pre>
   * @return A new ImmutableCatalogRequest builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCatalogRequest ImmutableCatalogRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "CatalogRequest",
      generator = "Immutables"
  )
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_DATABASE_NAME = 0x1L;
    private static final long INIT_BIT_REQUESTING_USERNAME = 0x2L;
    private static final long INIT_BIT_REQUESTER_IS_ADMIN = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String databaseName;
    private @Nullable String requestingUsername;
    private @Nullable String usernameOverride;
    private boolean requesterIsAdmin;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CatalogRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(CatalogRequest instance) {
      Objects.requireNonNull(instance, "instance");
      databaseName(instance.databaseName());
      requestingUsername(instance.requestingUsername());
      Optional<String> usernameOverrideOptional = instance.usernameOverride();
      if (usernameOverrideOptional.isPresent()) {
        usernameOverride(usernameOverrideOptional);
      }
      requesterIsAdmin(instance.requesterIsAdmin());
      return this;
    }

    /**
     * Initializes the value for the {@link CatalogRequest#databaseName() databaseName} attribute.
     * @param databaseName The value for databaseName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder databaseName(String databaseName) {
      this.databaseName = Objects.requireNonNull(databaseName, "databaseName");
      initBits &= ~INIT_BIT_DATABASE_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link CatalogRequest#requestingUsername() requestingUsername} attribute.
     * @param requestingUsername The value for requestingUsername 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder requestingUsername(String requestingUsername) {
      this.requestingUsername = Objects.requireNonNull(requestingUsername, "requestingUsername");
      initBits &= ~INIT_BIT_REQUESTING_USERNAME;
      return this;
    }

    /**
     * Initializes the optional value {@link CatalogRequest#usernameOverride() usernameOverride} to usernameOverride.
     * @param usernameOverride The value for usernameOverride
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(@Nullable String usernameOverride) {
      this.usernameOverride = usernameOverride;
      return this;
    }

    /**
     * Initializes the optional value {@link CatalogRequest#usernameOverride() usernameOverride} to usernameOverride.
     * @param usernameOverride The value for usernameOverride
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(Optional<String> usernameOverride) {
      this.usernameOverride = usernameOverride.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link CatalogRequest#requesterIsAdmin() requesterIsAdmin} attribute.
     * @param requesterIsAdmin The value for requesterIsAdmin 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder requesterIsAdmin(boolean requesterIsAdmin) {
      this.requesterIsAdmin = requesterIsAdmin;
      initBits &= ~INIT_BIT_REQUESTER_IS_ADMIN;
      return this;
    }

    /**
     * Fills the initial values for all attributes.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x7L;
      databaseName = null;
      requestingUsername = null;
      usernameOverride = null;
      requesterIsAdmin = false;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCatalogRequest ImmutableCatalogRequest}.
     * @return An immutable instance of CatalogRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public CatalogRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableCatalogRequest.validate(new ImmutableCatalogRequest(null, databaseName, requestingUsername, usernameOverride, requesterIsAdmin));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DATABASE_NAME) != 0) attributes.add("databaseName");
      if ((initBits & INIT_BIT_REQUESTING_USERNAME) != 0) attributes.add("requestingUsername");
      if ((initBits & INIT_BIT_REQUESTER_IS_ADMIN) != 0) attributes.add("requesterIsAdmin");
      return "Cannot build CatalogRequest, some of required attributes are not set " + attributes;
    }
  }
}
