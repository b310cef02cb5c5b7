/*
 * Pins the defaults and checks of the RunWithConcurrency builder. Without overrides it waits one
 * microsecond between retries (1000 nanoseconds), retries up to Long.MAX_VALUE times, uses the
 * always-running termination flag and uses the common ForkJoinPool. Concurrency below 1, negative
 * waits or retry counts, and forcing an executor when none is set all fail with
 * IllegalArgumentException.
 */
package org.neo4j.gds.core.concurrency;

import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.core.utils.TerminationFlag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RunWithConcurrencyTest {

    /**
     * Two no-op tasks; each build takes a fresh iterator because an iterator can be consumed only
     * once.
     */
    private static final List<Runnable> TASKS = List.of(() -> {}, () -> {});

    @Test
    void keepsItsDefaultsAndRejectsConcurrencyZero() {
        var run = new RunWithConcurrency.Builder().concurrency(2).tasks(TASKS.iterator()).build();

        assertEquals(2, run.concurrency());
        assertFalse(run.forceUsageOfExecutor());
        assertEquals(1, run.waitTime());
        assertEquals(TimeUnit.MICROSECONDS, run.waitTimeUnit());
        // waitNanos is derived from waitTime and its unit: 1 microsecond is 1000 nanoseconds.
        assertEquals(1_000, run.waitNanos());
        assertEquals(Long.MAX_VALUE, run.maxWaitRetries());
        assertSame(TerminationFlag.RUNNING_TRUE, run.terminationFlag());
        assertTrue(run.terminationFlag().running());
        assertTrue(run.mayInterruptIfRunning());
        assertSame(ForkJoinPool.commonPool(), run.executor());

        var error = assertThrows(
            IllegalArgumentException.class,
            () -> new RunWithConcurrency.Builder().concurrency(0).tasks(TASKS.iterator()).build()
        );
        assertEquals("The value of `concurrency` must be at least 1, but was `0`.", error.getMessage());
    }

    @Test
    void rejectsNegativeWaitsAndAForcedExecutorThatIsMissing() {
        // The cast gives access to the generated with-methods that make the modified copies below.
        var run = (ImmutableRunWithConcurrency) new RunWithConcurrency.Builder()
            .concurrency(1)
            .tasks(TASKS.iterator())
            .waitTime(5)
            .waitTimeUnit(TimeUnit.MILLISECONDS)
            .executor(null)
            .build();

        // 5 milliseconds converts to 5,000,000 nanoseconds.
        assertEquals(5_000_000, run.waitNanos());
        // An explicit null executor is accepted as long as its use is not forced.
        assertNull(run.executor());
        assertThrows(IllegalArgumentException.class, () -> run.withWaitTime(-1));
        assertThrows(IllegalArgumentException.class, () -> run.withMaxWaitRetries(-1));
        // Turning on forceUsageOfExecutor in a copy that has no executor fails, so the rule ties
        // the two settings together.
        var error = assertThrows(IllegalArgumentException.class, () -> run.withForceUsageOfExecutor(true));
        assertEquals("`forceUsageOfExecutor` needs an `executor`, but none was given.", error.getMessage());
    }
}
