package org.neo4j.gds.config;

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
@Generated(from = "WriteConfig.ArrowConnectionInfo", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableArrowConnectionInfo implements WriteConfig.ArrowConnectionInfo {
  private final String hostname;
  private final int port;
  private final String bearerToken;
  private final boolean useEncryption;

  private ImmutableArrowConnectionInfo(String hostname, int port, String bearerToken, boolean useEncryption) {
    this.hostname = Objects.requireNonNull(hostname, "hostname");
    this.port = port;
    this.bearerToken = Objects.requireNonNull(bearerToken, "bearerToken");
    this.useEncryption = useEncryption;
  }

  private ImmutableArrowConnectionInfo(ImmutableArrowConnectionInfo.Builder builder) {
    this.hostname = builder.hostname;
    this.port = builder.port;
    this.bearerToken = builder.bearerToken;
    this.useEncryption = builder.useEncryptionIsSet() ? builder.useEncryption : WriteConfig.ArrowConnectionInfo.super.useEncryption();
  }

  private ImmutableArrowConnectionInfo(
      ImmutableArrowConnectionInfo original,
      String hostname,
      int port,
      String bearerToken,
      boolean useEncryption) {
    this.hostname = hostname;
    this.port = port;
    this.bearerToken = bearerToken;
    this.useEncryption = useEncryption;
  }

  @Override
  public String hostname() {
    return hostname;
  }

  @Override
  public int port() {
    return port;
  }

  @Override
  public String bearerToken() {
    return bearerToken;
  }

  @Override
  public boolean useEncryption() {
    return useEncryption;
  }

  public final ImmutableArrowConnectionInfo withHostname(String value) {
    String newValue = Objects.requireNonNull(value, "hostname");
    if (this.hostname.equals(newValue)) return this;
    return new ImmutableArrowConnectionInfo(this, newValue, this.port, this.bearerToken, this.useEncryption);
  }

  public final ImmutableArrowConnectionInfo withPort(int value) {
    if (this.port == value) return this;
    return new ImmutableArrowConnectionInfo(this, this.hostname, value, this.bearerToken, this.useEncryption);
  }

  public final ImmutableArrowConnectionInfo withBearerToken(String value) {
    String newValue = Objects.requireNonNull(value, "bearerToken");
    if (this.bearerToken.equals(newValue)) return this;
    return new ImmutableArrowConnectionInfo(this, this.hostname, this.port, newValue, this.useEncryption);
  }

  public final ImmutableArrowConnectionInfo withUseEncryption(boolean value) {
    if (this.useEncryption == value) return this;
    return new ImmutableArrowConnectionInfo(this, this.hostname, this.port, this.bearerToken, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableArrowConnectionInfo
        && equalTo(0, (ImmutableArrowConnectionInfo) another);
  }

  private boolean equalTo(int synthetic, ImmutableArrowConnectionInfo another) {
    return hostname.equals(another.hostname)
        && port == another.port
        && bearerToken.equals(another.bearerToken)
        && useEncryption == another.useEncryption;
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + hostname.hashCode();
    h += (h << 5) + port;
    h += (h << 5) + bearerToken.hashCode();
    h += (h << 5) + Boolean.hashCode(useEncryption);
    return h;
  }

  @Override
  public String toString() {
    return "ArrowConnectionInfo{"
        + "hostname=" + hostname
        + ", port=" + port
        + ", bearerToken=****"
        + ", useEncryption=" + useEncryption
        + "}";
  }

  public static WriteConfig.ArrowConnectionInfo of(String hostname, int port, String bearerToken, boolean useEncryption) {
    return new ImmutableArrowConnectionInfo(hostname, port, bearerToken, useEncryption);
  }

  public static WriteConfig.ArrowConnectionInfo copyOf(WriteConfig.ArrowConnectionInfo instance) {
    if (instance instanceof ImmutableArrowConnectionInfo) {
      return (ImmutableArrowConnectionInfo) instance;
    }
    return ImmutableArrowConnectionInfo.builder()
        .from(instance)
        .build();
  }

  public static ImmutableArrowConnectionInfo.Builder builder() {
    return new ImmutableArrowConnectionInfo.Builder();
  }

  @Generated(from = "WriteConfig.ArrowConnectionInfo", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_HOSTNAME = 0x1L;
    private static final long INIT_BIT_PORT = 0x2L;
    private static final long INIT_BIT_BEARER_TOKEN = 0x4L;
    private static final long OPT_BIT_USE_ENCRYPTION = 0x1L;
    // one bit per required attribute that has not been set yet
    private long initBits = 0x7L;
    private long optBits;

    private @Nullable String hostname;
    private int port;
    private @Nullable String bearerToken;
    private boolean useEncryption;

    private Builder() {
    }

    public final ImmutableArrowConnectionInfo.Builder from(WriteConfig.ArrowConnectionInfo instance) {
      Objects.requireNonNull(instance, "instance");
      hostname(instance.hostname());
      port(instance.port());
      bearerToken(instance.bearerToken());
      useEncryption(instance.useEncryption());
      return this;
    }

    public final ImmutableArrowConnectionInfo.Builder hostname(String hostname) {
      this.hostname = Objects.requireNonNull(hostname, "hostname");
      initBits &= ~INIT_BIT_HOSTNAME;
      return this;
    }

    public final ImmutableArrowConnectionInfo.Builder port(int port) {
      this.port = port;
      initBits &= ~INIT_BIT_PORT;
      return this;
    }

    public final ImmutableArrowConnectionInfo.Builder bearerToken(String bearerToken) {
      this.bearerToken = Objects.requireNonNull(bearerToken, "bearerToken");
      initBits &= ~INIT_BIT_BEARER_TOKEN;
      return this;
    }

    public final ImmutableArrowConnectionInfo.Builder useEncryption(boolean useEncryption) {
      this.useEncryption = useEncryption;
      optBits |= OPT_BIT_USE_ENCRYPTION;
      return this;
    }

    public ImmutableArrowConnectionInfo.Builder clear() {
      initBits = 0x7L;
      optBits = 0;
      hostname = null;
      port = 0;
      bearerToken = null;
      useEncryption = false;
      return this;
    }

    public WriteConfig.ArrowConnectionInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableArrowConnectionInfo(this);
    }

    private boolean useEncryptionIsSet() {
      return (optBits & OPT_BIT_USE_ENCRYPTION) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_HOSTNAME) != 0) attributes.add("hostname");
      if ((initBits & INIT_BIT_PORT) != 0) attributes.add("port");
      if ((initBits & INIT_BIT_BEARER_TOKEN) != 0) attributes.add("bearerToken");
      return "Cannot build ArrowConnectionInfo, some of required attributes are not set " + attributes;
    }
  }
}
