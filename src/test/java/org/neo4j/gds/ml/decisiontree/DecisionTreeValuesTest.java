/*
 * Checks that the immutable decision-tree value types, built through builders or `of()` factories,
 * hand back exactly the objects they were given. Two groups share one array, a split holds both
 * groups, and a stack record ties a tree node to that split. Equality is by value, and the order
 * of the left and right groups counts.
 */
package org.neo4j.gds.ml.decisiontree;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.core.utils.paged.HugeLongArray;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class DecisionTreeValuesTest {

    @Test
    void splitWithItsGroupsIsBuiltAndReadBack() {
        var array = new HugeLongArray();
        var leftImpurity = new ImpurityCriterion.ImpurityData() {};
        var rightImpurity = new ImpurityCriterion.ImpurityData() {};
        var left = ImmutableGroup.builder().array(array).startIdx(0).size(3).impurityData(leftImpurity).build();
        // The right group starts at 3, just where the left group's three entries (0 to 2) end, so
        // both slice the same array without overlap. `of()` takes the attributes in the order
        // array, startIdx, size, impurityData.
        var right = ImmutableGroup.of(array, 3, 2, rightImpurity);

        var split = ImmutableSplit.builder().index(4).value(0.5).groups(ImmutableGroups.of(left, right)).build();

        assertEquals(4, split.index());
        assertEquals(0.5, split.value());
        assertSame(array, split.groups().left().array());
        assertEquals(0, split.groups().left().startIdx());
        assertEquals(3, split.groups().left().size());
        assertSame(leftImpurity, split.groups().left().impurityData());
        assertEquals(3, split.groups().right().startIdx());
        assertEquals(2, split.groups().right().size());
        assertSame(rightImpurity, split.groups().right().impurityData());
        // A split built with `of()` and a builder-made `Groups` equals the builder-made split,
        // because the attributes match.
        assertEquals(split, ImmutableSplit.of(4, 0.5, ImmutableGroups.builder().left(left).right(right).build()));
        // Swapping left and right gives a split that is not equal, so the group order is part of
        // its value.
        assertNotEquals(split, ImmutableSplit.of(4, 0.5, ImmutableGroups.of(right, left)));

        var node = new TreeNode<Integer>();
        // The explicit type argument fixes the node's element type for the builder, matching the
        // `TreeNode<Integer>` passed in.
        var record = ImmutableStackRecord.<Integer>builder().node(node).split(split).depth(2).build();
        assertSame(node, record.node());
        assertSame(split, record.split());
        assertEquals(2, record.depth());
    }
}
