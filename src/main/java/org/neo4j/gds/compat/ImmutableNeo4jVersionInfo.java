package org.neo4j.gds.compat;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

@Generated(from = "ProxyUtil.Neo4jVersionInfo", generator = "Immutables")
public final class ImmutableNeo4jVersionInfo implements ProxyUtil.Neo4jVersionInfo {
  private final Neo4jVersion neo4jVersion;
  private final ProxyUtil.ErrorInfo error;

  private ImmutableNeo4jVersionInfo(
      Neo4jVersion neo4jVersion,
      Optional<? extends ProxyUtil.ErrorInfo> error) {
    this.neo4jVersion = Objects.requireNonNull(neo4jVersion, "neo4jVersion");
    this.error = error.orElse(null);
  }

  private ImmutableNeo4jVersionInfo(
      Neo4jVersion neo4jVersion,
      ProxyUtil.ErrorInfo error) {
    this.neo4jVersion = Objects.requireNonNull(neo4jVersion, "neo4jVersion");
    this.error = error;
  }

  private ImmutableNeo4jVersionInfo(
      ImmutableNeo4jVersionInfo original,
      Neo4jVersion neo4jVersion,
      ProxyUtil.ErrorInfo error) {
    this.neo4jVersion = neo4jVersion;
    this.error = error;
  }

  @Override
  public Neo4jVersion neo4jVersion() {
    return neo4jVersion;
  }

  @Override
  public Optional<ProxyUtil.ErrorInfo> error() {
    return Optional.ofNullable(error);
  }

  public final ImmutableNeo4jVersionInfo withNeo4jVersion(Neo4jVersion value) {
    Neo4jVersion newValue = Objects.requireNonNull(value, "neo4jVersion");
    if (this.neo4jVersion == newValue) return this;
    return new ImmutableNeo4jVersionInfo(this, newValue, this.error);
  }

  public final ImmutableNeo4jVersionInfo withError(ProxyUtil.ErrorInfo value) {
    ProxyUtil.ErrorInfo newValue = value;
    if (this.error == newValue) return this;
    return new ImmutableNeo4jVersionInfo(this, this.neo4jVersion, newValue);
  }

  public final ImmutableNeo4jVersionInfo withError(Optional<? extends ProxyUtil.ErrorInfo> optional) {
    ProxyUtil.ErrorInfo value = optional.orElse(null);
    if (this.error == value) return this;
    return new ImmutableNeo4jVersionInfo(this, this.neo4jVersion, value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNeo4jVersionInfo
        && equalTo(0, (ImmutableNeo4jVersionInfo) another);
  }

  private boolean equalTo(int synthetic, ImmutableNeo4jVersionInfo another) {
    return neo4jVersion.equals(another.neo4jVersion)
        && Objects.equals(error, another.error);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + neo4jVersion.hashCode();
    h += (h << 5) + Objects.hashCode(error);
    return h;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Neo4jVersionInfo{");
    builder.append("neo4jVersion=").append(neo4jVersion);
    if (error != null) {
      builder.append(", ");
      builder.append("error=").append(error);
    }
    return builder.append("}").toString();
  }

  public static ProxyUtil.Neo4jVersionInfo of(
      Neo4jVersion neo4jVersion,
      Optional<? extends ProxyUtil.ErrorInfo> error) {
    return new ImmutableNeo4jVersionInfo(neo4jVersion, error);
  }

  public static ProxyUtil.Neo4jVersionInfo of(
      Neo4jVersion neo4jVersion,
      ProxyUtil.ErrorInfo error) {
    return new ImmutableNeo4jVersionInfo(neo4jVersion, error);
  }

  public static ProxyUtil.Neo4jVersionInfo copyOf(ProxyUtil.Neo4jVersionInfo instance) {
    if (instance instanceof ImmutableNeo4jVersionInfo) {
      return (ImmutableNeo4jVersionInfo) instance;
    }
    return ImmutableNeo4jVersionInfo.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "ProxyUtil.Neo4jVersionInfo", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_NEO4J_VERSION = 0x1L;
    private long initBits = 0x1L;

    private Neo4jVersion neo4jVersion;
    private ProxyUtil.ErrorInfo error;

    private Builder() {
    }

    public final Builder from(ProxyUtil.Neo4jVersionInfo instance) {
      Objects.requireNonNull(instance, "instance");
      neo4jVersion(instance.neo4jVersion());
      Optional<ProxyUtil.ErrorInfo> errorOptional = instance.error();
      if (errorOptional.isPresent()) {
        error(errorOptional);
      }
      return this;
    }

    public final Builder neo4jVersion(Neo4jVersion neo4jVersion) {
      this.neo4jVersion = Objects.requireNonNull(neo4jVersion, "neo4jVersion");
      initBits &= ~INIT_BIT_NEO4J_VERSION;
      return this;
    }

    public final Builder error(ProxyUtil.ErrorInfo error) {
      this.error = error;
      return this;
    }

    public final Builder error(Optional<? extends ProxyUtil.ErrorInfo> error) {
      this.error = error.orElse(null);
      return this;
    }

    public Builder clear() {
      initBits = 0x1L;
      neo4jVersion = null;
      error = null;
      return this;
    }

    public ProxyUtil.Neo4jVersionInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNeo4jVersionInfo(null, neo4jVersion, error);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NEO4J_VERSION) != 0) attributes.add("neo4jVersion");
      return "Cannot build Neo4jVersionInfo, some of required attributes are not set " + attributes;
    }
  }
}
