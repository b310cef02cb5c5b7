package org.neo4j.gds.core.concurrency;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.neo4j.gds.config.ConcurrencyConfig;
import org.neo4j.gds.core.utils.TerminationFlag;

/**
 * How a set of tasks runs: on how many threads, on which executor (none: in the caller's thread), how long to wait
 * for a free thread and how often, and what stops it.
 */
public interface RunWithConcurrency {

    int concurrency();

    Iterator<? extends Runnable> tasks();

    /**
     * Run on the executor even when one thread would do.
     */
    default boolean forceUsageOfExecutor() {
        return false;
    }

    /**
     * How long to wait between two tries to hand a task to a busy executor.
     */
    default long waitTime() {
        return 1;
    }

    default TimeUnit waitTimeUnit() {
        return TimeUnit.MICROSECONDS;
    }

    default long waitNanos() {
        return waitTimeUnit().toNanos(waitTime());
    }

    default long maxWaitRetries() {
        return Long.MAX_VALUE;
    }

    default TerminationFlag terminationFlag() {
        return TerminationFlag.RUNNING_TRUE;
    }

    /**
     * Whether tasks that already run are interrupted when the run is stopped.
     */
    default boolean mayInterruptIfRunning() {
        return true;
    }

    default @Nullable ExecutorService executor() {
        return ForkJoinPool.commonPool();
    }

    default void validate() {
        ConcurrencyConfig.requirePositive("concurrency", new Concurrency(concurrency()));
        if (waitTime() < 0) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The value of `waitTime` must not be negative, but was `%d`.",
                waitTime()
            ));
        }
        if (maxWaitRetries() < 0) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "The value of `maxWaitRetries` must not be negative, but was `%d`.",
                maxWaitRetries()
            ));
        }
        if (forceUsageOfExecutor() && executor() == null) {
            throw new IllegalArgumentException("`forceUsageOfExecutor` needs an `executor`, but none was given.");
        }
    }

    final class Builder extends ImmutableRunWithConcurrency.Builder {
    }
}
