package org.neo4j.gds.ml.decisiontree;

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
 * Immutable implementation of {@link Groups}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableGroups.builder()}.
 */
@Generated(from = "Groups", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableGroups implements Groups {
  private final Group left;
  private final Group right;

  private ImmutableGroups(Group left, Group right) {
    this.left = Objects.requireNonNull(left, "left");
    this.right = Objects.requireNonNull(right, "right");
  }

  private ImmutableGroups(ImmutableGroups original, Group left, Group right) {
    this.left = left;
    this.right = right;
  }

  @Override
  public Group left() {
    return left;
  }

  @Override
  public Group right() {
    return right;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Groups#left() left} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for left
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGroups withLeft(Group value) {
    if (this.left == value) return this;
    Group newValue = Objects.requireNonNull(value, "left");
    return new ImmutableGroups(this, newValue, this.right);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Groups#right() right} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for right
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGroups withRight(Group value) {
    if (this.right == value) return this;
    Group newValue = Objects.requireNonNull(value, "right");
    return new ImmutableGroups(this, this.left, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGroups} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGroups
        && equalTo(0, (ImmutableGroups) another);
  }

  private boolean equalTo(int synthetic, ImmutableGroups another) {
    return left.equals(another.left)
        && right.equals(another.right);
  }

  /**
   * Computes a hash code from attributes: {@code left}, {@code right}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + left.hashCode();
    h += (h << 5) + right.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Groups} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Groups{"
        + "left=" + left
        + ", right=" + right
        + "}";
  }

  /**
   * Construct a new immutable {@code Groups} instance.
   * @param left The value for the {@code left} attribute
   * @param right The value for the {@code right} attribute
   * @return An immutable Groups instance
   */
  public static Groups of(Group left, Group right) {
    return new ImmutableGroups(left, right);
  }

  /**
   * Creates an immutable copy of a {@link Groups} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Groups instance
   */
  static Groups copyOf(Groups instance) {
    if (instance instanceof ImmutableGroups) {
      return (ImmutableGroups) instance;
    }
    return ImmutableGroups.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGroups ImmutableGroups}.
   * <pre>
   * ImmutableGroups.builder()
   *    .left(org.neo4j.gds.ml.decisiontree.Group) // required {@link Groups#left() left}
   *    .right(org.neo4j.gds.ml.decisiontree.Group) // required {@link Groups#right() right}
   *    .build();
   * </pre>
   * @return A new ImmutableGroups builder
   */
  public static ImmutableGroups.Builder builder() {
    return new ImmutableGroups.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGroups ImmutableGroups}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Groups", generator = "Immutables")
  @NotThreadSafe
  static final class Builder {
    private static final long INIT_BIT_LEFT = 0x1L;
    private static final long INIT_BIT_RIGHT = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Group left;
    private @Nullable Group right;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ImmutableGroups} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ImmutableGroups instance) {
      return from((Groups) instance);
    }

    final Builder from(Groups instance) {
      Objects.requireNonNull(instance, "instance");
      left(instance.left());
      right(instance.right());
      return this;
    }

    /**
     * Initializes the value for the {@link Groups#left() left} attribute.
     * @param left The value for left 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder left(Group left) {
      this.left = Objects.requireNonNull(left, "left");
      initBits &= ~INIT_BIT_LEFT;
      return this;
    }

    /**
     * Initializes the value for the {@link Groups#right() right} attribute.
     * @param right The value for right 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder right(Group right) {
      this.right = Objects.requireNonNull(right, "right");
      initBits &= ~INIT_BIT_RIGHT;
      return this;
    }

    /**
     * Clears the value of all attributes.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0x3L;
      left = null;
      right = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGroups ImmutableGroups}.
     * @return An immutable instance of Groups
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public Groups build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGroups(null, left, right);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LEFT) != 0) attributes.add("left");
      if ((initBits & INIT_BIT_RIGHT) != 0) attributes.add("right");
      return "Cannot build Groups, some of required attributes are not set " + attributes;
    }
  }
}
