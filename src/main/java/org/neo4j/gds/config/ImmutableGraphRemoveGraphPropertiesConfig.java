package org.neo4j.gds.config;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

@Generated(from = "GraphRemoveGraphPropertiesConfig", generator = "Immutables")
@SuppressWarnings({"all", "FieldMayBeFinal", "FieldCanBeLocal"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableGraphRemoveGraphPropertiesConfig implements GraphRemoveGraphPropertiesConfig {
  private final @Nullable String usernameOverride;
  private final boolean sudo;
  private final boolean logProgress;
  private final Collection<String> configKeys;
  private final transient Map<String, Object> toMap;
  private final @Nullable String graphName;
  private final String graphProperty;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableGraphRemoveGraphPropertiesConfig(
      Optional<String> graphName, 
      String graphProperty) {
    this.graphName = graphName.orElse(null);
    this.graphProperty = Objects.requireNonNull(graphProperty, "graphProperty");
    this.usernameOverride = null;
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.initShim = null;
  }

  private ImmutableGraphRemoveGraphPropertiesConfig(
      @Nullable String graphName, 
      String graphProperty) {
    this.graphName = graphName;
    this.graphProperty = Objects.requireNonNull(graphProperty, "graphProperty");
    this.usernameOverride = null;
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.initShim = null;
  }

  private ImmutableGraphRemoveGraphPropertiesConfig(ImmutableGraphRemoveGraphPropertiesConfig.Builder builder) {
    this.usernameOverride = builder.usernameOverride;
    this.graphName = builder.graphName;
    this.graphProperty = builder.graphProperty;
    if (builder.sudoIsSet()) {
      initShim.sudo(builder.sudo);
    }
    if (builder.logProgressIsSet()) {
      initShim.logProgress(builder.logProgress);
    }
    if (builder.configKeys != null) {
      initShim.configKeys(builder.configKeys);
    }
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.initShim = null;
  }

  private ImmutableGraphRemoveGraphPropertiesConfig(
      @Nullable String usernameOverride,
      boolean sudo,
      boolean logProgress,
      Collection<String> configKeys,
      @Nullable String graphName,
      String graphProperty) {
    this.usernameOverride = usernameOverride;
    this.initShim.sudo(sudo);
    this.initShim.logProgress(logProgress);
    this.initShim.configKeys(configKeys);
    this.graphName = graphName;
    this.graphProperty = graphProperty;
    this.sudo = initShim.sudo();
    this.logProgress = initShim.logProgress();
    this.configKeys = initShim.configKeys();
    this.toMap = initShim.toMap();
    this.initShim = null;
  }

  @Generated(from = "GraphRemoveGraphPropertiesConfig", generator = "Immutables")
  private final class InitShim {
    private byte sudoBuildStage = STAGE_UNINITIALIZED;
    private boolean sudo;

    boolean sudo() {
      if (sudoBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sudoBuildStage == STAGE_UNINITIALIZED) {
        sudoBuildStage = STAGE_INITIALIZING;
        this.sudo = sudoInitialize();
        sudoBuildStage = STAGE_INITIALIZED;
      }
      return this.sudo;
    }

    void sudo(boolean sudo) {
      this.sudo = sudo;
      sudoBuildStage = STAGE_INITIALIZED;
    }

    private byte logProgressBuildStage = STAGE_UNINITIALIZED;
    private boolean logProgress;

    boolean logProgress() {
      if (logProgressBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (logProgressBuildStage == STAGE_UNINITIALIZED) {
        logProgressBuildStage = STAGE_INITIALIZING;
        this.logProgress = logProgressInitialize();
        logProgressBuildStage = STAGE_INITIALIZED;
      }
      return this.logProgress;
    }

    void logProgress(boolean logProgress) {
      this.logProgress = logProgress;
      logProgressBuildStage = STAGE_INITIALIZED;
    }

    private byte configKeysBuildStage = STAGE_UNINITIALIZED;
    private Collection<String> configKeys;

    Collection<String> configKeys() {
      if (configKeysBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (configKeysBuildStage == STAGE_UNINITIALIZED) {
        configKeysBuildStage = STAGE_INITIALIZING;
        this.configKeys = Objects.requireNonNull(configKeysInitialize(), "configKeys");
        configKeysBuildStage = STAGE_INITIALIZED;
      }
      return this.configKeys;
    }

    void configKeys(Collection<String> configKeys) {
      this.configKeys = configKeys;
      configKeysBuildStage = STAGE_INITIALIZED;
    }

    private byte toMapBuildStage = STAGE_UNINITIALIZED;
    private Map<String, Object> toMap;

    Map<String, Object> toMap() {
      if (toMapBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (toMapBuildStage == STAGE_UNINITIALIZED) {
        toMapBuildStage = STAGE_INITIALIZING;
        this.toMap = Objects.requireNonNull(toMapInitialize(), "toMap");
        toMapBuildStage = STAGE_INITIALIZED;
      }
      return this.toMap;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (sudoBuildStage == STAGE_INITIALIZING) attributes.add("sudo");
      if (logProgressBuildStage == STAGE_INITIALIZING) attributes.add("logProgress");
      if (configKeysBuildStage == STAGE_INITIALIZING) attributes.add("configKeys");
      if (toMapBuildStage == STAGE_INITIALIZING) attributes.add("toMap");
      return "Cannot build GraphRemoveGraphPropertiesConfig, attribute initializers form cycle " + attributes;
    }
  }

  private boolean sudoInitialize() {
    return GraphRemoveGraphPropertiesConfig.super.sudo();
  }

  private boolean logProgressInitialize() {
    return GraphRemoveGraphPropertiesConfig.super.logProgress();
  }

  private Collection<String> configKeysInitialize() {
    return GraphRemoveGraphPropertiesConfig.super.configKeys();
  }

  private Map<String, Object> toMapInitialize() {
    return GraphRemoveGraphPropertiesConfig.super.toMap();
  }

  private transient volatile InitShim initShim = new InitShim();

  /**
   * @return The computed value
   */
  @Override
  public Optional<String> usernameOverride() {
    return Optional.ofNullable(usernameOverride);
  }

  /**
   * @return The computed-at-construction value
   */
  @Override
  public boolean sudo() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.sudo()
        : this.sudo;
  }

  /**
   * @return The computed-at-construction value
   */
  @Override
  public boolean logProgress() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.logProgress()
        : this.logProgress;
  }

  /**
   * @return The computed-at-construction value
   */
  @Override
  public Collection<String> configKeys() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.configKeys()
        : this.configKeys;
  }

  /**
   * @return The computed-at-construction value
   */
  @Override
  public Map<String, Object> toMap() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.toMap()
        : this.toMap;
  }

  /**
   * @return The value of the {@code graphName} attribute
   */
  @Override
  public Optional<String> graphName() {
    return Optional.ofNullable(graphName);
  }

  /**
   * @return The value of the {@code graphProperty} attribute
   */
  @Override
  public String graphProperty() {
    return graphProperty;
  }

  /**
   * Copy the current immutable object by setting a value (can be {@code null}) for the optional {@link GraphRemoveGraphPropertiesConfig#usernameOverride() usernameOverride} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for usernameOverride
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphRemoveGraphPropertiesConfig withUsernameOverride(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equals(this.usernameOverride, newValue)) return this;
    return new ImmutableGraphRemoveGraphPropertiesConfig(newValue, this.sudo, this.logProgress, this.configKeys, this.graphName, this.graphProperty);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link GraphRemoveGraphPropertiesConfig#usernameOverride() usernameOverride} attribute.
   * A value equality check is used on unboxed value of {@code usernameOverride} to prevent copying of the same value by returning {@code this}.
   * @param optional A value for usernameOverride
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphRemoveGraphPropertiesConfig withUsernameOverride(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.usernameOverride, value)) return this;
    return new ImmutableGraphRemoveGraphPropertiesConfig(value, this.sudo, this.logProgress, this.configKeys, this.graphName, this.graphProperty);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphRemoveGraphPropertiesConfig#sudo() sudo} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sudo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphRemoveGraphPropertiesConfig withSudo(boolean value) {
    if (this.sudo == value) return this;
    return new ImmutableGraphRemoveGraphPropertiesConfig(this.usernameOverride, value, this.logProgress, this.configKeys, this.graphName, this.graphProperty);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphRemoveGraphPropertiesConfig#logProgress() logProgress} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for logProgress
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphRemoveGraphPropertiesConfig withLogProgress(boolean value) {
    if (this.logProgress == value) return this;
    return new ImmutableGraphRemoveGraphPropertiesConfig(this.usernameOverride, this.sudo, value, this.configKeys, this.graphName, this.graphProperty);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphRemoveGraphPropertiesConfig#configKeys() configKeys} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for configKeys
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphRemoveGraphPropertiesConfig withConfigKeys(Collection<String> value) {
    if (this.configKeys == value) return this;
    Collection<String> newValue = Objects.requireNonNull(value, "configKeys");
    return new ImmutableGraphRemoveGraphPropertiesConfig(this.usernameOverride, this.sudo, this.logProgress, newValue, this.graphName, this.graphProperty);
  }

  /**
   * Copy the current immutable object by setting a value (can be {@code null}) for the optional {@link GraphRemoveGraphPropertiesConfig#graphName() graphName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for graphName
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphRemoveGraphPropertiesConfig withGraphName(@Nullable String value) {
    @Nullable String newValue = value;
    if (Objects.equals(this.graphName, newValue)) return this;
    return new ImmutableGraphRemoveGraphPropertiesConfig(this.usernameOverride, this.sudo, this.logProgress, this.configKeys, newValue, this.graphProperty);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link GraphRemoveGraphPropertiesConfig#graphName() graphName} attribute.
   * A value equality check is used on unboxed value of {@code graphName} to prevent copying of the same value by returning {@code this}.
   * @param optional A value for graphName
   * @return A modified copy of {@code this} object
   */
  public final ImmutableGraphRemoveGraphPropertiesConfig withGraphName(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.graphName, value)) return this;
    return new ImmutableGraphRemoveGraphPropertiesConfig(this.usernameOverride, this.sudo, this.logProgress, this.configKeys, value, this.graphProperty);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GraphRemoveGraphPropertiesConfig#graphProperty() graphProperty} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for graphProperty
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGraphRemoveGraphPropertiesConfig withGraphProperty(String value) {
    String newValue = Objects.requireNonNull(value, "graphProperty");
    if (this.graphProperty.equals(newValue)) return this;
    return new ImmutableGraphRemoveGraphPropertiesConfig(this.usernameOverride, this.sudo, this.logProgress, this.configKeys, this.graphName, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGraphRemoveGraphPropertiesConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGraphRemoveGraphPropertiesConfig
        && equalTo(0, (ImmutableGraphRemoveGraphPropertiesConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableGraphRemoveGraphPropertiesConfig another) {
    return Objects.equals(usernameOverride, another.usernameOverride)
        && sudo == another.sudo
        && logProgress == another.logProgress
        && Objects.equals(graphName, another.graphName)
        && graphProperty.equals(another.graphProperty);
  }

  /**
   * Computes a hash code from attributes: {@code usernameOverride}, {@code sudo}, {@code logProgress}, {@code graphName}, {@code graphProperty}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(usernameOverride);
    h += (h << 5) + Boolean.hashCode(sudo);
    h += (h << 5) + Boolean.hashCode(logProgress);
    h += (h << 5) + Objects.hashCode(graphName);
    h += (h << 5) + graphProperty.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code GraphRemoveGraphPropertiesConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("GraphRemoveGraphPropertiesConfig{");
    if (usernameOverride != null) {
      builder.append("usernameOverride=").append(usernameOverride);
    }
    if (builder.length() > 33) builder.append(", ");
    builder.append("sudo=").append(sudo);
    builder.append(", ");
    builder.append("logProgress=").append(logProgress);
    if (graphName != null) {
      builder.append(", ");
      builder.append("graphName=").append(graphName);
    }
    builder.append(", ");
    builder.append("graphProperty=").append(graphProperty);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code GraphRemoveGraphPropertiesConfig} instance.
   * @param graphName The value for the {@code graphName} attribute
   * @param graphProperty The value for the {@code graphProperty} attribute
   * @return An immutable GraphRemoveGraphPropertiesConfig instance
   */
  public static GraphRemoveGraphPropertiesConfig of(Optional<String> graphName, String graphProperty) {
    return new ImmutableGraphRemoveGraphPropertiesConfig(graphName, graphProperty);
  }

  /**
   * Construct a new immutable {@code GraphRemoveGraphPropertiesConfig} instance.
   * @param graphName The value for the {@code graphName} attribute
   * @param graphProperty The value for the {@code graphProperty} attribute
   * @return An immutable GraphRemoveGraphPropertiesConfig instance
   */
  public static GraphRemoveGraphPropertiesConfig of(@Nullable String graphName, String graphProperty) {
    return new ImmutableGraphRemoveGraphPropertiesConfig(graphName, graphProperty);
  }

  /**
   * @param instance The instance to copy
   * @return A copied immutable GraphRemoveGraphPropertiesConfig instance
   */
  public static GraphRemoveGraphPropertiesConfig copyOf(GraphRemoveGraphPropertiesConfig instance) {
    if (instance instanceof ImmutableGraphRemoveGraphPropertiesConfig) {
      return (ImmutableGraphRemoveGraphPropertiesConfig) instance;
    }
    return ImmutableGraphRemoveGraphPropertiesConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGraphRemoveGraphPropertiesConfig ImmutableGraphRemoveGraphPropertiesConfig}.
   * <pre>
   * ImmutableGraphRemoveGraphPropertiesConfig.builder()
   *    .usernameOverride(String) // optional {@link GraphRemoveGraphPropertiesConfig#usernameOverride() usernameOverride}
   *    .sudo(boolean) // optional {@link GraphRemoveGraphPropertiesConfig#sudo() sudo}
   *    .logProgress(boolean) // optional {@link GraphRemoveGraphPropertiesConfig#logProgress() logProgress}
   *    .configKeys(Collection&amp;lt;String&amp;gt;) // optional {@link GraphRemoveGraphPropertiesConfig#configKeys() configKeys}
   *    .graphName(String) // optional {@link GraphRemoveGraphPropertiesConfig#graphName() graphName}
   *    .graphProperty(String) // required {@link GraphRemoveGraphPropertiesConfig#graphProperty() graphProperty}
   *    .build();
   * </pre>
   * @return A new ImmutableGraphRemoveGraphPropertiesConfig builder
   */
  public static ImmutableGraphRemoveGraphPropertiesConfig.Builder builder() {
    return new ImmutableGraphRemoveGraphPropertiesConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGraphRemoveGraphPropertiesConfig ImmutableGraphRemoveGraphPropertiesConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "GraphRemoveGraphPropertiesConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_GRAPH_PROPERTY = 0x1L;
    private static final long OPT_BIT_SUDO = 0x1L;
    private static final long OPT_BIT_LOG_PROGRESS = 0x2L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable String usernameOverride;
    private boolean sudo;
    private boolean logProgress;
    private @Nullable Collection<String> configKeys;
    private @Nullable String graphName;
    private @Nullable String graphProperty;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code GraphRemoveGraphPropertiesConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(GraphRemoveGraphPropertiesConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code BaseConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(BaseConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code GraphAccessGraphPropertiesConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(GraphAccessGraphPropertiesConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof GraphRemoveGraphPropertiesConfig) {
        GraphRemoveGraphPropertiesConfig instance = (GraphRemoveGraphPropertiesConfig) object;
        if ((bits & 0x1L) == 0) {
          Optional<String> graphNameOptional = instance.graphName();
          if (graphNameOptional.isPresent()) {
            graphName(graphNameOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          graphProperty(instance.graphProperty());
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          sudo(instance.sudo());
          bits |= 0x10L;
        }
        if ((bits & 0x4L) == 0) {
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x20L) == 0) {
          configKeys(instance.configKeys());
          bits |= 0x20L;
        }
      }
      if (object instanceof BaseConfig) {
        BaseConfig instance = (BaseConfig) object;
        if ((bits & 0x8L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          sudo(instance.sudo());
          bits |= 0x10L;
        }
        if ((bits & 0x4L) == 0) {
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x20L) == 0) {
          configKeys(instance.configKeys());
          bits |= 0x20L;
        }
      }
      if (object instanceof GraphAccessGraphPropertiesConfig) {
        GraphAccessGraphPropertiesConfig instance = (GraphAccessGraphPropertiesConfig) object;
        if ((bits & 0x1L) == 0) {
          Optional<String> graphNameOptional = instance.graphName();
          if (graphNameOptional.isPresent()) {
            graphName(graphNameOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          graphProperty(instance.graphProperty());
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          logProgress(instance.logProgress());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          sudo(instance.sudo());
          bits |= 0x10L;
        }
        if ((bits & 0x4L) == 0) {
          Optional<String> usernameOverrideOptional = instance.usernameOverride();
          if (usernameOverrideOptional.isPresent()) {
            usernameOverride(usernameOverrideOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x20L) == 0) {
          configKeys(instance.configKeys());
          bits |= 0x20L;
        }
      }
    }

    /**
     * Initializes the value for the {@link GraphRemoveGraphPropertiesConfig#usernameOverride() usernameOverride} attribute.
     * @param usernameOverride The value for usernameOverride (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(@Nullable String usernameOverride) {
      this.usernameOverride = usernameOverride;
      return this;
    }

    /**
     * Initializes the optional value {@link GraphRemoveGraphPropertiesConfig#usernameOverride() usernameOverride} to usernameOverride.
     * @param usernameOverride The value for usernameOverride
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder usernameOverride(Optional<String> usernameOverride) {
      this.usernameOverride = usernameOverride.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link GraphRemoveGraphPropertiesConfig#sudo() sudo} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphRemoveGraphPropertiesConfig#sudo() sudo}.</em>
     * @param sudo The value for sudo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sudo(boolean sudo) {
      this.sudo = sudo;
      optBits |= OPT_BIT_SUDO;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphRemoveGraphPropertiesConfig#logProgress() logProgress} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphRemoveGraphPropertiesConfig#logProgress() logProgress}.</em>
     * @param logProgress The value for logProgress 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder logProgress(boolean logProgress) {
      this.logProgress = logProgress;
      optBits |= OPT_BIT_LOG_PROGRESS;
      return this;
    }

    /**
     * Initializes the value for the {@link GraphRemoveGraphPropertiesConfig#configKeys() configKeys} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphRemoveGraphPropertiesConfig#configKeys() configKeys}.</em>
     * @param configKeys The value for configKeys 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder configKeys(Collection<String> configKeys) {
      this.configKeys = Objects.requireNonNull(configKeys, "configKeys");
      return this;
    }

    /**
     * Initializes the value for the {@link GraphRemoveGraphPropertiesConfig#graphName() graphName} attribute.
     * @param graphName The value for graphName (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphName(@Nullable String graphName) {
      this.graphName = graphName;
      return this;
    }

    /**
     * Initializes the optional value {@link GraphRemoveGraphPropertiesConfig#graphName() graphName} to graphName.
     * @param graphName The value for graphName
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphName(Optional<String> graphName) {
      this.graphName = graphName.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link GraphRemoveGraphPropertiesConfig#graphProperty() graphProperty} attribute.
     * @param graphProperty The value for graphProperty 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder graphProperty(String graphProperty) {
      this.graphProperty = Objects.requireNonNull(graphProperty, "graphProperty");
      initBits &= ~INIT_BIT_GRAPH_PROPERTY;
      return this;
    }

    /**
     * Clears the value of this builder. This builder will be equivalent to a new builder after clearing. A cleared builder can be reused.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x1L;
      optBits = 0;
      usernameOverride = null;
      sudo = false;
      logProgress = false;
      configKeys = null;
      graphName = null;
      graphProperty = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGraphRemoveGraphPropertiesConfig ImmutableGraphRemoveGraphPropertiesConfig}.
     * @return An immutable instance of GraphRemoveGraphPropertiesConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public GraphRemoveGraphPropertiesConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGraphRemoveGraphPropertiesConfig(this);
    }

    private boolean sudoIsSet() {
      return (optBits & OPT_BIT_SUDO) != 0;
    }

    private boolean logProgressIsSet() {
      return (optBits & OPT_BIT_LOG_PROGRESS) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_GRAPH_PROPERTY) != 0) attributes.add("graphProperty");
      return "Cannot build GraphRemoveGraphPropertiesConfig, some of required attributes are not set " + attributes;
    }
  }
}
