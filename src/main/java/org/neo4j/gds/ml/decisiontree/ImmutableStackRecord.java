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
 * Immutable implementation of {@link DecisionTreeTrainer.StackRecord}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableStackRecord.builder()}.
 * @param <PREDICTION> type of the predicted value
 */
@Generated(from = "DecisionTreeTrainer.StackRecord", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableStackRecord<PREDICTION extends Number> implements DecisionTreeTrainer.StackRecord<PREDICTION> {
  private final TreeNode<PREDICTION> node;
  private final DecisionTreeTrainer.Split split;
  private final int depth;

  private ImmutableStackRecord(TreeNode<PREDICTION> node, DecisionTreeTrainer.Split split, int depth) {
    this.node = Objects.requireNonNull(node, "node");
    this.split = Objects.requireNonNull(split, "split");
    this.depth = depth;
  }

  private ImmutableStackRecord(
      ImmutableStackRecord<PREDICTION> original,
      TreeNode<PREDICTION> node,
      DecisionTreeTrainer.Split split,
      int depth) {
    this.node = node;
    this.split = split;
    this.depth = depth;
  }

  @Override
  public TreeNode<PREDICTION> node() {
    return node;
  }

  @Override
  public DecisionTreeTrainer.Split split() {
    return split;
  }

  @Override
  public int depth() {
    return depth;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DecisionTreeTrainer.StackRecord#node() node} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for node
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStackRecord<PREDICTION> withNode(TreeNode<PREDICTION> value) {
    if (this.node == value) return this;
    TreeNode<PREDICTION> newValue = Objects.requireNonNull(value, "node");
    return new ImmutableStackRecord<>(this, newValue, this.split, this.depth);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DecisionTreeTrainer.StackRecord#split() split} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for split
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStackRecord<PREDICTION> withSplit(DecisionTreeTrainer.Split value) {
    if (this.split == value) return this;
    DecisionTreeTrainer.Split newValue = Objects.requireNonNull(value, "split");
    return new ImmutableStackRecord<>(this, this.node, newValue, this.depth);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DecisionTreeTrainer.StackRecord#depth() depth} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for depth
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStackRecord<PREDICTION> withDepth(int value) {
    if (this.depth == value) return this;
    return new ImmutableStackRecord<>(this, this.node, this.split, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStackRecord} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStackRecord<?>
        && equalTo(0, (ImmutableStackRecord<?>) another);
  }

  private boolean equalTo(int synthetic, ImmutableStackRecord<?> another) {
    return node.equals(another.node)
        && split.equals(another.split)
        && depth == another.depth;
  }

  /**
   * Computes a hash code from attributes: {@code node}, {@code split}, {@code depth}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + node.hashCode();
    h += (h << 5) + split.hashCode();
    h += (h << 5) + depth;
    return h;
  }

  /**
   * Prints the immutable value {@code StackRecord} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "StackRecord{"
        + "node=" + node
        + ", split=" + split
        + ", depth=" + depth
        + "}";
  }

  /**
   * Construct a new immutable {@code StackRecord} instance.
   * @param <PREDICTION> type of the predicted value
   * @param node The value for the {@code node} attribute
   * @param split The value for the {@code split} attribute
   * @param depth The value for the {@code depth} attribute
   * @return An immutable StackRecord instance
   */
  public static <PREDICTION extends Number> DecisionTreeTrainer.StackRecord<PREDICTION> of(TreeNode<PREDICTION> node, DecisionTreeTrainer.Split split, int depth) {
    return new ImmutableStackRecord<>(node, split, depth);
  }

  /**
   * Creates an immutable copy of a {@link DecisionTreeTrainer.StackRecord} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param <PREDICTION> type of the predicted value
   * @param instance The instance to copy
   * @return A copied immutable StackRecord instance
   */
  static <PREDICTION extends Number> DecisionTreeTrainer.StackRecord<PREDICTION> copyOf(DecisionTreeTrainer.StackRecord<PREDICTION> instance) {
    if (instance instanceof ImmutableStackRecord<?>) {
      return (ImmutableStackRecord<PREDICTION>) instance;
    }
    return ImmutableStackRecord.<PREDICTION>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStackRecord ImmutableStackRecord}.
   * <pre>
   * ImmutableStackRecord.&lt;PREDICTION&gt;builder()
   *    .node(org.neo4j.gds.ml.decisiontree.TreeNode&lt;PREDICTION&gt;) // required {@link DecisionTreeTrainer.StackRecord#node() node}
   *    .split(org.neo4j.gds.ml.decisiontree.DecisionTreeTrainer.Split) // required {@link DecisionTreeTrainer.StackRecord#split() split}
   *    .depth(int) // required {@link DecisionTreeTrainer.StackRecord#depth() depth}
   *    .build();
   * </pre>
   * @param <PREDICTION> type of the predicted value
   * @return A new ImmutableStackRecord builder
   */
  public static <PREDICTION extends Number> ImmutableStackRecord.Builder<PREDICTION> builder() {
    return new ImmutableStackRecord.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutableStackRecord ImmutableStackRecord}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   * @param <PREDICTION> type of the predicted value
   */
  @Generated(from = "DecisionTreeTrainer.StackRecord", generator = "Immutables")
  @NotThreadSafe
  static final class Builder<PREDICTION extends Number> {
    private static final long INIT_BIT_NODE = 0x1L;
    private static final long INIT_BIT_SPLIT = 0x2L;
    private static final long INIT_BIT_DEPTH = 0x4L;
    private long initBits = 0x7L;

    private @Nullable TreeNode<PREDICTION> node;
    private @Nullable DecisionTreeTrainer.Split split;
    private int depth;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ImmutableStackRecord} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<PREDICTION> from(ImmutableStackRecord<PREDICTION> instance) {
      return from((DecisionTreeTrainer.StackRecord<PREDICTION>) instance);
    }

    final Builder<PREDICTION> from(DecisionTreeTrainer.StackRecord<PREDICTION> instance) {
      Objects.requireNonNull(instance, "instance");
      node(instance.node());
      split(instance.split());
      depth(instance.depth());
      return this;
    }

    /**
     * Initializes the value for the {@link DecisionTreeTrainer.StackRecord#node() node} attribute.
     * @param node The value for node 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<PREDICTION> node(TreeNode<PREDICTION> node) {
      this.node = Objects.requireNonNull(node, "node");
      initBits &= ~INIT_BIT_NODE;
      return this;
    }

    /**
     * Initializes the value for the {@link DecisionTreeTrainer.StackRecord#split() split} attribute.
     * @param split The value for split 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<PREDICTION> split(DecisionTreeTrainer.Split split) {
      this.split = Objects.requireNonNull(split, "split");
      initBits &= ~INIT_BIT_SPLIT;
      return this;
    }

    /**
     * Initializes the value for the {@link DecisionTreeTrainer.StackRecord#depth() depth} attribute.
     * @param depth The value for depth 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder<PREDICTION> depth(int depth) {
      this.depth = depth;
      initBits &= ~INIT_BIT_DEPTH;
      return this;
    }

    /**
     * Clears the value of all attributes.
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder<PREDICTION> clear() {
      initBits = 0x7L;
      node = null;
      split = null;
      depth = 0;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStackRecord ImmutableStackRecord}.
     * @return An immutable instance of StackRecord
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public DecisionTreeTrainer.StackRecord<PREDICTION> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableStackRecord<>(null, node, split, depth);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NODE) != 0) attributes.add("node");
      if ((initBits & INIT_BIT_SPLIT) != 0) attributes.add("split");
      if ((initBits & INIT_BIT_DEPTH) != 0) attributes.add("depth");
      return "Cannot build StackRecord, some of required attributes are not set " + attributes;
    }
  }
}
