package org.neo4j.gds.approxmaxkcut;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.gds.core.utils.paged.HugeByteArray;

@Generated(from = "MaxKCutResult", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableMaxKCutResult implements MaxKCutResult {
    private final HugeByteArray candidateSolution;
    private final double cutCost;

    private ImmutableMaxKCutResult(HugeByteArray candidateSolution, double cutCost) {
        this.candidateSolution = Objects.requireNonNull(candidateSolution, "candidateSolution");
        this.cutCost = cutCost;
    }

    private ImmutableMaxKCutResult(ImmutableMaxKCutResult original, HugeByteArray candidateSolution, double cutCost) {
        this.candidateSolution = candidateSolution;
        this.cutCost = cutCost;
    }

    /**
     * @return An array mapping nodes to the community they belong to, indicated by the communities' ids
     */
    @Override
    public HugeByteArray candidateSolution() {
        return candidateSolution;
    }

    /**
     * @return The measure/cost of the cut corresponding to the candidate solution
     */
    @Override
    public double cutCost() {
        return cutCost;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link MaxKCutResult#candidateSolution() candidateSolution} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for candidateSolution
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableMaxKCutResult withCandidateSolution(HugeByteArray value) {
        if (this.candidateSolution == value) return this;
        HugeByteArray newValue = Objects.requireNonNull(value, "candidateSolution");
        return new ImmutableMaxKCutResult(this, newValue, this.cutCost);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link MaxKCutResult#cutCost() cutCost} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for cutCost
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableMaxKCutResult withCutCost(double value) {
        if (Double.doubleToLongBits(this.cutCost) == Double.doubleToLongBits(value)) return this;
        return new ImmutableMaxKCutResult(this, this.candidateSolution, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableMaxKCutResult} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableMaxKCutResult
            && equalTo(0, (ImmutableMaxKCutResult) another);
    }

    private boolean equalTo(int synthetic, ImmutableMaxKCutResult another) {
        return candidateSolution.equals(another.candidateSolution)
            && Double.doubleToLongBits(cutCost) == Double.doubleToLongBits(another.cutCost);
    }

    /**
     * Computes a hash code from attributes: {@code candidateSolution}, {@code cutCost}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + candidateSolution.hashCode();
        h += (h << 5) + Double.hashCode(cutCost);
        return h;
    }

    /**
     * Prints the immutable value {@code MaxKCutResult} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "MaxKCutResult{"
            + "candidateSolution=" + candidateSolution
            + ", cutCost=" + cutCost
            + "}";
    }

    /**
     * Construct a new immutable {@code MaxKCutResult} instance.
     * @param candidateSolution The value for the {@code candidateSolution} attribute
     * @param cutCost The value for the {@code cutCost} attribute
     * @return An immutable MaxKCutResult instance
     */
    public static MaxKCutResult of(HugeByteArray candidateSolution, double cutCost) {
        return new ImmutableMaxKCutResult(candidateSolution, cutCost);
    }

    /**
     * Creates an immutable copy of a {@link MaxKCutResult} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable MaxKCutResult instance
     */
    public static MaxKCutResult copyOf(MaxKCutResult instance) {
        if (instance instanceof ImmutableMaxKCutResult) {
            return (ImmutableMaxKCutResult) instance;
        }
        return ImmutableMaxKCutResult.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableMaxKCutResult ImmutableMaxKCutResult}.
     * <pre>
     * ImmutableMaxKCutResult.builder()
     *    .candidateSolution(org.neo4j.gds.core.utils.paged.HugeByteArray) // required {@link MaxKCutResult#candidateSolution() candidateSolution}
     *    .cutCost(double) // required {@link MaxKCutResult#cutCost() cutCost}
     *    .build();
     * </pre>
     * @return A new ImmutableMaxKCutResult builder
     */
    public static ImmutableMaxKCutResult.Builder builder() {
        return new ImmutableMaxKCutResult.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableMaxKCutResult ImmutableMaxKCutResult}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "MaxKCutResult", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_CANDIDATE_SOLUTION = 0x1L;
        private static final long INIT_BIT_CUT_COST = 0x2L;
        private long initBits = 0x3L;

        private @Nullable HugeByteArray candidateSolution;
        private double cutCost;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code MaxKCutResult} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(MaxKCutResult instance) {
            Objects.requireNonNull(instance, "instance");
            candidateSolution(instance.candidateSolution());
            cutCost(instance.cutCost());
            return this;
        }

        /**
         * Initializes the value for the {@link MaxKCutResult#candidateSolution() candidateSolution} attribute.
         * @param candidateSolution The value for candidateSolution 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder candidateSolution(HugeByteArray candidateSolution) {
            this.candidateSolution = Objects.requireNonNull(candidateSolution, "candidateSolution");
            initBits &= ~INIT_BIT_CANDIDATE_SOLUTION;
            return this;
        }

        /**
         * Initializes the value for the {@link MaxKCutResult#cutCost() cutCost} attribute.
         * @param cutCost The value for cutCost 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder cutCost(double cutCost) {
            this.cutCost = cutCost;
            initBits &= ~INIT_BIT_CUT_COST;
            return this;
        }

        /**
         * Clears the values of this builder, reverting to the state before any attribute methods have been called.
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder clear() {
            initBits = 0x3L;
            candidateSolution = null;
            cutCost = 0.0;
            return this;
        }

        /**
         * Builds a new {@link ImmutableMaxKCutResult ImmutableMaxKCutResult}.
         * @return An immutable instance of MaxKCutResult
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public MaxKCutResult build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableMaxKCutResult(null, candidateSolution, cutCost);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_CANDIDATE_SOLUTION) != 0) attributes.add("candidateSolution");
            if ((initBits & INIT_BIT_CUT_COST) != 0) attributes.add("cutCost");
            return "Cannot build MaxKCutResult, some of required attributes are not set " + attributes;
        }
    }
}
