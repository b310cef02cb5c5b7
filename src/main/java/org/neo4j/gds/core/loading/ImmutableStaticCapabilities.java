package org.neo4j.gds.core.loading;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

/**
 * Immutable implementation of {@link StaticCapabilities}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableStaticCapabilities.builder()}.
 */
@Generated(from = "StaticCapabilities", generator = "Immutables")
@SuppressWarnings({"all"})
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableStaticCapabilities implements StaticCapabilities {
  private final Capabilities.WriteMode writeMode;

  // Bits mark which lazily computed attributes are already initialized
  private transient volatile long lazyInitBitmap;

  private static final long CAN_WRITE_TO_DATABASE_LAZY_INIT_BIT = 0x1L;

  private transient boolean canWriteToDatabase;

  private static final long CAN_WRITE_TO_REMOTE_DATABASE_LAZY_INIT_BIT = 0x2L;

  private transient boolean canWriteToRemoteDatabase;

  private ImmutableStaticCapabilities(Capabilities.WriteMode writeMode) {
    this.writeMode = Objects.requireNonNull(writeMode, "writeMode");
  }

  private ImmutableStaticCapabilities(ImmutableStaticCapabilities.Builder builder) {
    this.writeMode = builder.writeMode != null
        ? builder.writeMode
        : Objects.requireNonNull(StaticCapabilities.super.writeMode(), "writeMode");
  }

  private ImmutableStaticCapabilities(
      ImmutableStaticCapabilities original,
      Capabilities.WriteMode writeMode) {
    this.writeMode = writeMode;
  }

  /**
   * @return The value of the {@code writeMode} attribute
   */
  @Override
  public Capabilities.WriteMode writeMode() {
    return writeMode;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StaticCapabilities#writeMode() writeMode} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for writeMode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStaticCapabilities withWriteMode(Capabilities.WriteMode value) {
    Capabilities.WriteMode newValue = Objects.requireNonNull(value, "writeMode");
    if (this.writeMode == newValue) return this;
    return new ImmutableStaticCapabilities(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStaticCapabilities} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStaticCapabilities
        && equalTo(0, (ImmutableStaticCapabilities) another);
  }

  private boolean equalTo(
      int synthetic,
      ImmutableStaticCapabilities another) {
    return writeMode.equals(another.writeMode);
  }

  /**
   * Computes a hash code from attributes: {@code writeMode}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + writeMode.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StaticCapabilities} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "StaticCapabilities{"
        + "writeMode=" + writeMode
        + "}";
  }

  /**
   * Computed once from the default implementation and cached.
   * @return The lazily computed {@code canWriteToDatabase} attribute
   */
  @Override
  public boolean canWriteToDatabase() {
    if ((lazyInitBitmap & CAN_WRITE_TO_DATABASE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & CAN_WRITE_TO_DATABASE_LAZY_INIT_BIT) == 0) {
          this.canWriteToDatabase = StaticCapabilities.super.canWriteToDatabase();
          lazyInitBitmap |= CAN_WRITE_TO_DATABASE_LAZY_INIT_BIT;
        }
      }
    }
    return canWriteToDatabase;
  }

  /**
   * Computed once from the default implementation and cached.
   * @return The lazily computed {@code canWriteToRemoteDatabase} attribute
   */
  @Override
  public boolean canWriteToRemoteDatabase() {
    if ((lazyInitBitmap & CAN_WRITE_TO_REMOTE_DATABASE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & CAN_WRITE_TO_REMOTE_DATABASE_LAZY_INIT_BIT) == 0) {
          this.canWriteToRemoteDatabase = StaticCapabilities.super.canWriteToRemoteDatabase();
          lazyInitBitmap |= CAN_WRITE_TO_REMOTE_DATABASE_LAZY_INIT_BIT;
        }
      }
    }
    return canWriteToRemoteDatabase;
  }

  /**
   * Construct a new immutable {@code StaticCapabilities} instance.
   * @param writeMode The value for the {@code writeMode} attribute
   * @return An immutable StaticCapabilities instance
   */
  public static StaticCapabilities of(Capabilities.WriteMode writeMode) {
    return new ImmutableStaticCapabilities(writeMode);
  }

  /**
   * Creates an immutable copy of a {@link StaticCapabilities} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StaticCapabilities instance
   */
  public static StaticCapabilities copyOf(StaticCapabilities instance) {
    if (instance instanceof ImmutableStaticCapabilities) {
      return (ImmutableStaticCapabilities) instance;
    }
    return ImmutableStaticCapabilities.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStaticCapabilities ImmutableStaticCapabilities}.
   * <pre>
   * ImmutableStaticCapabilities.builder()
   *    .writeMode(org.neo4j.gds.core.loading.Capabilities.WriteMode) // optional {@link StaticCapabilities#writeMode() writeMode}
   *    .build();
   * </pre>
   * @return A new ImmutableStaticCapabilities builder
   */
  public static ImmutableStaticCapabilities.Builder builder() {
    return new ImmutableStaticCapabilities.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStaticCapabilities ImmutableStaticCapabilities}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "StaticCapabilities", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private @Nullable Capabilities.WriteMode writeMode;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Capabilities} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Capabilities instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code StaticCapabilities} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(StaticCapabilities instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof Capabilities) {
        Capabilities instance = (Capabilities) object;
        if ((bits & 0x1L) == 0) {
          writeMode(instance.writeMode());
          bits |= 0x1L;
        }
      }
      if (object instanceof StaticCapabilities) {
        StaticCapabilities instance = (StaticCapabilities) object;
        if ((bits & 0x1L) == 0) {
          writeMode(instance.writeMode());
          bits |= 0x1L;
        }
      }
    }

    /**
     * Initializes the value for the
     * {@link StaticCapabilities#writeMode() writeMode}
     * @param writeMode The value for writeMode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder writeMode(Capabilities.WriteMode writeMode) {
      this.writeMode = Objects.requireNonNull(writeMode, "writeMode");
      return this;
    }

    /**
     * Clears the value of each attribute (unset all attributes) in the current builder.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      writeMode = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStaticCapabilities ImmutableStaticCapabilities}.
     * @return An immutable instance of StaticCapabilities
     */
    public StaticCapabilities build() {
      return new ImmutableStaticCapabilities(this);
    }
  }
}
