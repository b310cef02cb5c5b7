package org.neo4j.gds.compat;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Generated(from = "ProxyUtil.JavaInfo", generator = "Immutables")
public final class ImmutableJavaInfo implements ProxyUtil.JavaInfo {
  private final String javaVendor;
  private final String javaVersion;
  private final String javaHome;

  private ImmutableJavaInfo(String javaVendor, String javaVersion, String javaHome) {
    this.javaVendor = Objects.requireNonNull(javaVendor, "javaVendor");
    this.javaVersion = Objects.requireNonNull(javaVersion, "javaVersion");
    this.javaHome = Objects.requireNonNull(javaHome, "javaHome");
  }

  private ImmutableJavaInfo(ImmutableJavaInfo original, String javaVendor, String javaVersion, String javaHome) {
    this.javaVendor = javaVendor;
    this.javaVersion = javaVersion;
    this.javaHome = javaHome;
  }

  @Override
  public String javaVendor() {
    return javaVendor;
  }

  @Override
  public String javaVersion() {
    return javaVersion;
  }

  @Override
  public String javaHome() {
    return javaHome;
  }

  public final ImmutableJavaInfo withJavaVendor(String value) {
    String newValue = Objects.requireNonNull(value, "javaVendor");
    if (this.javaVendor.equals(newValue)) return this;
    return new ImmutableJavaInfo(this, newValue, this.javaVersion, this.javaHome);
  }

  public final ImmutableJavaInfo withJavaVersion(String value) {
    String newValue = Objects.requireNonNull(value, "javaVersion");
    if (this.javaVersion.equals(newValue)) return this;
    return new ImmutableJavaInfo(this, this.javaVendor, newValue, this.javaHome);
  }

  public final ImmutableJavaInfo withJavaHome(String value) {
    String newValue = Objects.requireNonNull(value, "javaHome");
    if (this.javaHome.equals(newValue)) return this;
    return new ImmutableJavaInfo(this, this.javaVendor, this.javaVersion, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableJavaInfo
        && equalTo(0, (ImmutableJavaInfo) another);
  }

  private boolean equalTo(int synthetic, ImmutableJavaInfo another) {
    return javaVendor.equals(another.javaVendor)
        && javaVersion.equals(another.javaVersion)
        && javaHome.equals(another.javaHome);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + javaVendor.hashCode();
    h += (h << 5) + javaVersion.hashCode();
    h += (h << 5) + javaHome.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "JavaInfo{"
        + "javaVendor=" + javaVendor
        + ", javaVersion=" + javaVersion
        + ", javaHome=" + javaHome
        + "}";
  }

  public static ProxyUtil.JavaInfo of(String javaVendor, String javaVersion, String javaHome) {
    return new ImmutableJavaInfo(javaVendor, javaVersion, javaHome);
  }

  public static ProxyUtil.JavaInfo copyOf(ProxyUtil.JavaInfo instance) {
    if (instance instanceof ImmutableJavaInfo) {
      return (ImmutableJavaInfo) instance;
    }
    return ImmutableJavaInfo.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "ProxyUtil.JavaInfo", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_JAVA_VENDOR = 0x1L;
    private static final long INIT_BIT_JAVA_VERSION = 0x2L;
    private static final long INIT_BIT_JAVA_HOME = 0x4L;
    private long initBits = 0x7L;

    private String javaVendor;
    private String javaVersion;
    private String javaHome;

    private Builder() {
    }

    public final Builder from(ProxyUtil.JavaInfo instance) {
      Objects.requireNonNull(instance, "instance");
      javaVendor(instance.javaVendor());
      javaVersion(instance.javaVersion());
      javaHome(instance.javaHome());
      return this;
    }

    public final Builder javaVendor(String javaVendor) {
      this.javaVendor = Objects.requireNonNull(javaVendor, "javaVendor");
      initBits &= ~INIT_BIT_JAVA_VENDOR;
      return this;
    }

    public final Builder javaVersion(String javaVersion) {
      this.javaVersion = Objects.requireNonNull(javaVersion, "javaVersion");
      initBits &= ~INIT_BIT_JAVA_VERSION;
      return this;
    }

    public final Builder javaHome(String javaHome) {
      this.javaHome = Objects.requireNonNull(javaHome, "javaHome");
      initBits &= ~INIT_BIT_JAVA_HOME;
      return this;
    }

    public Builder clear() {
      initBits = 0x7L;
      javaVendor = null;
      javaVersion = null;
      javaHome = null;
      return this;
    }

    public ProxyUtil.JavaInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableJavaInfo(null, javaVendor, javaVersion, javaHome);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_JAVA_VENDOR) != 0) attributes.add("javaVendor");
      if ((initBits & INIT_BIT_JAVA_VERSION) != 0) attributes.add("javaVersion");
      if ((initBits & INIT_BIT_JAVA_HOME) != 0) attributes.add("javaHome");
      return "Cannot build JavaInfo, some of required attributes are not set " + attributes;
    }
  }
}
