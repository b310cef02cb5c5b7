package org.neo4j.gds.compat;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Generated(from = "Neo4jVersion.MajorMinorVersion", generator = "Immutables")
public final class ImmutableMajorMinorVersion implements Neo4jVersion.MajorMinorVersion {
  private final int major;
  private final int minor;

  private ImmutableMajorMinorVersion(int major, int minor) {
    this.major = major;
    this.minor = minor;
  }

  @Override
  public int major() {
    return major;
  }

  @Override
  public int minor() {
    return minor;
  }

  public final ImmutableMajorMinorVersion withMajor(int value) {
    if (this.major == value) return this;
    return new ImmutableMajorMinorVersion(value, this.minor);
  }

  public final ImmutableMajorMinorVersion withMinor(int value) {
    if (this.minor == value) return this;
    return new ImmutableMajorMinorVersion(this.major, value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMajorMinorVersion
        && equalTo(0, (ImmutableMajorMinorVersion) another);
  }

  private boolean equalTo(int synthetic, ImmutableMajorMinorVersion another) {
    return major == another.major
        && minor == another.minor;
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + major;
    h += (h << 5) + minor;
    return h;
  }

  @Override
  public String toString() {
    return "MajorMinorVersion{"
        + "major=" + major
        + ", minor=" + minor
        + "}";
  }

  public static Neo4jVersion.MajorMinorVersion of(int major, int minor) {
    return new ImmutableMajorMinorVersion(major, minor);
  }

  public static Neo4jVersion.MajorMinorVersion copyOf(Neo4jVersion.MajorMinorVersion instance) {
    if (instance instanceof ImmutableMajorMinorVersion) {
      return (ImmutableMajorMinorVersion) instance;
    }
    return ImmutableMajorMinorVersion.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "Neo4jVersion.MajorMinorVersion", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_MAJOR = 0x1L;
    private static final long INIT_BIT_MINOR = 0x2L;
    private long initBits = 0x3L;

    private int major;
    private int minor;

    private Builder() {
    }

    public final Builder from(Neo4jVersion.MajorMinorVersion instance) {
      Objects.requireNonNull(instance, "instance");
      major(instance.major());
      minor(instance.minor());
      return this;
    }

    public final Builder major(int major) {
      this.major = major;
      initBits &= ~INIT_BIT_MAJOR;
      return this;
    }

    public final Builder minor(int minor) {
      this.minor = minor;
      initBits &= ~INIT_BIT_MINOR;
      return this;
    }

    public Builder clear() {
      initBits = 0x3L;
      major = 0;
      minor = 0;
      return this;
    }

    public Neo4jVersion.MajorMinorVersion build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMajorMinorVersion(major, minor);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MAJOR) != 0) attributes.add("major");
      if ((initBits & INIT_BIT_MINOR) != 0) attributes.add("minor");
      return "Cannot build MajorMinorVersion, some of required attributes are not set " + attributes;
    }
  }
}
