package org.neo4j.gds.core.concurrency;

import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;
import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.neo4j.gds.core.utils.TerminationFlag;

/**
 * Immutable implementation of {@link RunWithConcurrency}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code new RunWithConcurrency.Builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "RunWithConcurrency", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableRunWithConcurrency implements RunWithConcurrency {
  private final int concurrency;
  private final Iterator<? extends Runnable> tasks;
  private final boolean forceUsageOfExecutor;
  private final long waitTime;
  private final TimeUnit waitTimeUnit;
  private final transient long waitNanos;
  private final long maxWaitRetries;
  private final TerminationFlag terminationFlag;
  private final boolean mayInterruptIfRunning;
  private final @Nullable ExecutorService executor;

  private ImmutableRunWithConcurrency(
      int concurrency,
      Iterator<? extends Runnable> tasks,
      boolean forceUsageOfExecutor,
      long waitTime,
      TimeUnit waitTimeUnit,
      long maxWaitRetries,
      TerminationFlag terminationFlag,
      boolean mayInterruptIfRunning,
      @Nullable ExecutorService executor) {
    this.concurrency = concurrency;
    this.tasks = Objects.requireNonNull(tasks, "tasks");
    this.initShim.forceUsageOfExecutor(forceUsageOfExecutor);
    this.initShim.waitTime(waitTime);
    this.initShim.waitTimeUnit(Objects.requireNonNull(waitTimeUnit, "waitTimeUnit"));
    this.initShim.maxWaitRetries(maxWaitRetries);
    this.initShim.terminationFlag(Objects.requireNonNull(terminationFlag, "terminationFlag"));
    this.initShim.mayInterruptIfRunning(mayInterruptIfRunning);
    this.initShim.executor(executor);
    this.forceUsageOfExecutor = initShim.forceUsageOfExecutor();
    this.waitTime = initShim.waitTime();
    this.waitTimeUnit = initShim.waitTimeUnit();
    this.waitNanos = initShim.waitNanos();
    this.maxWaitRetries = initShim.maxWaitRetries();
    this.terminationFlag = initShim.terminationFlag();
    this.mayInterruptIfRunning = initShim.mayInterruptIfRunning();
    this.executor = initShim.executor();
    this.initShim = null;
  }

  private ImmutableRunWithConcurrency(ImmutableRunWithConcurrency.Builder builder) {
    this.concurrency = builder.concurrency;
    this.tasks = builder.tasks;
    if (builder.forceUsageOfExecutorIsSet()) {
      initShim.forceUsageOfExecutor(builder.forceUsageOfExecutor);
    }
    if (builder.waitTimeIsSet()) {
      initShim.waitTime(builder.waitTime);
    }
    if (builder.waitTimeUnit != null) {
      initShim.waitTimeUnit(builder.waitTimeUnit);
    }
    if (builder.maxWaitRetriesIsSet()) {
      initShim.maxWaitRetries(builder.maxWaitRetries);
    }
    if (builder.terminationFlag != null) {
      initShim.terminationFlag(builder.terminationFlag);
    }
    if (builder.mayInterruptIfRunningIsSet()) {
      initShim.mayInterruptIfRunning(builder.mayInterruptIfRunning);
    }
    if (builder.executorIsSet()) {
      initShim.executor(builder.executor);
    }
    this.forceUsageOfExecutor = initShim.forceUsageOfExecutor();
    this.waitTime = initShim.waitTime();
    this.waitTimeUnit = initShim.waitTimeUnit();
    this.waitNanos = initShim.waitNanos();
    this.maxWaitRetries = initShim.maxWaitRetries();
    this.terminationFlag = initShim.terminationFlag();
    this.mayInterruptIfRunning = initShim.mayInterruptIfRunning();
    this.executor = initShim.executor();
    this.initShim = null;
  }

  private ImmutableRunWithConcurrency(
      ImmutableRunWithConcurrency original,
      int concurrency,
      Iterator<? extends Runnable> tasks,
      boolean forceUsageOfExecutor,
      long waitTime,
      TimeUnit waitTimeUnit,
      long maxWaitRetries,
      TerminationFlag terminationFlag,
      boolean mayInterruptIfRunning,
      @Nullable ExecutorService executor) {
    this.concurrency = concurrency;
    this.tasks = tasks;
    this.initShim.forceUsageOfExecutor(forceUsageOfExecutor);
    this.initShim.waitTime(waitTime);
    this.initShim.waitTimeUnit(waitTimeUnit);
    this.initShim.maxWaitRetries(maxWaitRetries);
    this.initShim.terminationFlag(terminationFlag);
    this.initShim.mayInterruptIfRunning(mayInterruptIfRunning);
    this.initShim.executor(executor);
    this.forceUsageOfExecutor = initShim.forceUsageOfExecutor();
    this.waitTime = initShim.waitTime();
    this.waitTimeUnit = initShim.waitTimeUnit();
    this.waitNanos = initShim.waitNanos();
    this.maxWaitRetries = initShim.maxWaitRetries();
    this.terminationFlag = initShim.terminationFlag();
    this.mayInterruptIfRunning = initShim.mayInterruptIfRunning();
    this.executor = initShim.executor();
    this.initShim = null;
  }

  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "RunWithConcurrency", generator = "Immutables")
  private final class InitShim {
    private byte forceUsageOfExecutorBuildStage = STAGE_UNINITIALIZED;
    private boolean forceUsageOfExecutor;

    boolean forceUsageOfExecutor() {
      if (forceUsageOfExecutorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (forceUsageOfExecutorBuildStage == STAGE_UNINITIALIZED) {
        forceUsageOfExecutorBuildStage = STAGE_INITIALIZING;
        this.forceUsageOfExecutor = ImmutableRunWithConcurrency.this.forceUsageOfExecutorInitialize();
        forceUsageOfExecutorBuildStage = STAGE_INITIALIZED;
      }
      return this.forceUsageOfExecutor;
    }

    void forceUsageOfExecutor(boolean forceUsageOfExecutor) {
      this.forceUsageOfExecutor = forceUsageOfExecutor;
      forceUsageOfExecutorBuildStage = STAGE_INITIALIZED;
    }

    private byte waitTimeBuildStage = STAGE_UNINITIALIZED;
    private long waitTime;

    long waitTime() {
      if (waitTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (waitTimeBuildStage == STAGE_UNINITIALIZED) {
        waitTimeBuildStage = STAGE_INITIALIZING;
        this.waitTime = ImmutableRunWithConcurrency.this.waitTimeInitialize();
        waitTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.waitTime;
    }

    void waitTime(long waitTime) {
      this.waitTime = waitTime;
      waitTimeBuildStage = STAGE_INITIALIZED;
    }

    private byte waitTimeUnitBuildStage = STAGE_UNINITIALIZED;
    private TimeUnit waitTimeUnit;

    TimeUnit waitTimeUnit() {
      if (waitTimeUnitBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (waitTimeUnitBuildStage == STAGE_UNINITIALIZED) {
        waitTimeUnitBuildStage = STAGE_INITIALIZING;
        this.waitTimeUnit = Objects.requireNonNull(ImmutableRunWithConcurrency.this.waitTimeUnitInitialize(), "waitTimeUnit");
        waitTimeUnitBuildStage = STAGE_INITIALIZED;
      }
      return this.waitTimeUnit;
    }

    void waitTimeUnit(TimeUnit waitTimeUnit) {
      this.waitTimeUnit = waitTimeUnit;
      waitTimeUnitBuildStage = STAGE_INITIALIZED;
    }

    private byte waitNanosBuildStage = STAGE_UNINITIALIZED;
    private long waitNanos;

    long waitNanos() {
      if (waitNanosBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (waitNanosBuildStage == STAGE_UNINITIALIZED) {
        waitNanosBuildStage = STAGE_INITIALIZING;
        this.waitNanos = ImmutableRunWithConcurrency.this.waitNanosInitialize();
        waitNanosBuildStage = STAGE_INITIALIZED;
      }
      return this.waitNanos;
    }

    private byte maxWaitRetriesBuildStage = STAGE_UNINITIALIZED;
    private long maxWaitRetries;

    long maxWaitRetries() {
      if (maxWaitRetriesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (maxWaitRetriesBuildStage == STAGE_UNINITIALIZED) {
        maxWaitRetriesBuildStage = STAGE_INITIALIZING;
        this.maxWaitRetries = ImmutableRunWithConcurrency.this.maxWaitRetriesInitialize();
        maxWaitRetriesBuildStage = STAGE_INITIALIZED;
      }
      return this.maxWaitRetries;
    }

    void maxWaitRetries(long maxWaitRetries) {
      this.maxWaitRetries = maxWaitRetries;
      maxWaitRetriesBuildStage = STAGE_INITIALIZED;
    }

    private byte terminationFlagBuildStage = STAGE_UNINITIALIZED;
    private TerminationFlag terminationFlag;

    TerminationFlag terminationFlag() {
      if (terminationFlagBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (terminationFlagBuildStage == STAGE_UNINITIALIZED) {
        terminationFlagBuildStage = STAGE_INITIALIZING;
        this.terminationFlag = Objects.requireNonNull(ImmutableRunWithConcurrency.this.terminationFlagInitialize(), "terminationFlag");
        terminationFlagBuildStage = STAGE_INITIALIZED;
      }
      return this.terminationFlag;
    }

    void terminationFlag(TerminationFlag terminationFlag) {
      this.terminationFlag = terminationFlag;
      terminationFlagBuildStage = STAGE_INITIALIZED;
    }

    private byte mayInterruptIfRunningBuildStage = STAGE_UNINITIALIZED;
    private boolean mayInterruptIfRunning;

    boolean mayInterruptIfRunning() {
      if (mayInterruptIfRunningBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (mayInterruptIfRunningBuildStage == STAGE_UNINITIALIZED) {
        mayInterruptIfRunningBuildStage = STAGE_INITIALIZING;
        this.mayInterruptIfRunning = ImmutableRunWithConcurrency.this.mayInterruptIfRunningInitialize();
        mayInterruptIfRunningBuildStage = STAGE_INITIALIZED;
      }
      return this.mayInterruptIfRunning;
    }

    void mayInterruptIfRunning(boolean mayInterruptIfRunning) {
      this.mayInterruptIfRunning = mayInterruptIfRunning;
      mayInterruptIfRunningBuildStage = STAGE_INITIALIZED;
    }

    private byte executorBuildStage = STAGE_UNINITIALIZED;
    private @Nullable ExecutorService executor;

    @Nullable ExecutorService executor() {
      if (executorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (executorBuildStage == STAGE_UNINITIALIZED) {
        executorBuildStage = STAGE_INITIALIZING;
        this.executor = ImmutableRunWithConcurrency.this.executorInitialize();
        executorBuildStage = STAGE_INITIALIZED;
      }
      return this.executor;
    }

    void executor(@Nullable ExecutorService executor) {
      this.executor = executor;
      executorBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (forceUsageOfExecutorBuildStage == STAGE_INITIALIZING) attributes.add("forceUsageOfExecutor");
      if (waitTimeBuildStage == STAGE_INITIALIZING) attributes.add("waitTime");
      if (waitTimeUnitBuildStage == STAGE_INITIALIZING) attributes.add("waitTimeUnit");
      if (waitNanosBuildStage == STAGE_INITIALIZING) attributes.add("waitNanos");
      if (maxWaitRetriesBuildStage == STAGE_INITIALIZING) attributes.add("maxWaitRetries");
      if (terminationFlagBuildStage == STAGE_INITIALIZING) attributes.add("terminationFlag");
      if (mayInterruptIfRunningBuildStage == STAGE_INITIALIZING) attributes.add("mayInterruptIfRunning");
      if (executorBuildStage == STAGE_INITIALIZING) attributes.add("executor");
      return "Cannot build RunWithConcurrency, attribute initializers form cycle " + attributes;
    }
  }

  private boolean forceUsageOfExecutorInitialize() {
    return RunWithConcurrency.super.forceUsageOfExecutor();
  }

  private long waitTimeInitialize() {
    return RunWithConcurrency.super.waitTime();
  }

  private TimeUnit waitTimeUnitInitialize() {
    return RunWithConcurrency.super.waitTimeUnit();
  }

  private long waitNanosInitialize() {
    return RunWithConcurrency.super.waitNanos();
  }

  private long maxWaitRetriesInitialize() {
    return RunWithConcurrency.super.maxWaitRetries();
  }

  private TerminationFlag terminationFlagInitialize() {
    return RunWithConcurrency.super.terminationFlag();
  }

  private boolean mayInterruptIfRunningInitialize() {
    return RunWithConcurrency.super.mayInterruptIfRunning();
  }

  private @Nullable ExecutorService executorInitialize() {
    return RunWithConcurrency.super.executor();
  }

  /**
   * @return The value of the {@code concurrency} attribute
   */
  @Override
  public int concurrency() {
    return concurrency;
  }

  /**
   * @return The value of the {@code tasks} attribute
   */
  @Override
  public Iterator<? extends Runnable> tasks() {
    return tasks;
  }

  /**
   * @return The value of the {@code forceUsageOfExecutor} attribute
   */
  @Override
  public boolean forceUsageOfExecutor() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.forceUsageOfExecutor()
        : this.forceUsageOfExecutor;
  }

  /**
   * @return The value of the {@code waitTime} attribute
   */
  @Override
  public long waitTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.waitTime()
        : this.waitTime;
  }

  /**
   * @return The value of the {@code waitTimeUnit} attribute
   */
  @Override
  public TimeUnit waitTimeUnit() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.waitTimeUnit()
        : this.waitTimeUnit;
  }

  /**
   * @return The value of the {@code waitNanos} attribute
   */
  @Override
  public long waitNanos() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.waitNanos()
        : this.waitNanos;
  }

  /**
   * @return The value of the {@code maxWaitRetries} attribute
   */
  @Override
  public long maxWaitRetries() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.maxWaitRetries()
        : this.maxWaitRetries;
  }

  /**
   * @return The value of the {@code terminationFlag} attribute
   */
  @Override
  public TerminationFlag terminationFlag() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.terminationFlag()
        : this.terminationFlag;
  }

  /**
   * @return The value of the {@code mayInterruptIfRunning} attribute
   */
  @Override
  public boolean mayInterruptIfRunning() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.mayInterruptIfRunning()
        : this.mayInterruptIfRunning;
  }

  /**
   * @return The value of the {@code executor} attribute
   */
  @Override
  public @Nullable ExecutorService executor() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.executor()
        : this.executor;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RunWithConcurrency#concurrency() concurrency} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for concurrency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRunWithConcurrency withConcurrency(int value) {
    if (this.concurrency == value) return this;
    return validate(new ImmutableRunWithConcurrency(this, value, this.tasks, this.forceUsageOfExecutor, this.waitTime, this.waitTimeUnit, this.maxWaitRetries, this.terminationFlag, this.mayInterruptIfRunning, this.executor));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RunWithConcurrency#tasks() tasks} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * <p><em>If the same as existing value instance is specified then no modification is performed
   * and {@code this} returned.</em>
   * @param value A new value for tasks
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRunWithConcurrency withTasks(Iterator<? extends Runnable> value) {
    if (this.tasks == value) return this;
    Iterator<? extends Runnable> newValue = Objects.requireNonNull(value, "tasks");
    return validate(new ImmutableRunWithConcurrency(this, this.concurrency, newValue, this.forceUsageOfExecutor, this.waitTime, this.waitTimeUnit, this.maxWaitRetries, this.terminationFlag, this.mayInterruptIfRunning, this.executor));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RunWithConcurrency#forceUsageOfExecutor() forceUsageOfExecutor} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for forceUsageOfExecutor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRunWithConcurrency withForceUsageOfExecutor(boolean value) {
    if (this.forceUsageOfExecutor == value) return this;
    return validate(new ImmutableRunWithConcurrency(this, this.concurrency, this.tasks, value, this.waitTime, this.waitTimeUnit, this.maxWaitRetries, this.terminationFlag, this.mayInterruptIfRunning, this.executor));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RunWithConcurrency#waitTime() waitTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for waitTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRunWithConcurrency withWaitTime(long value) {
    if (this.waitTime == value) return this;
    return validate(new ImmutableRunWithConcurrency(this, this.concurrency, this.tasks, this.forceUsageOfExecutor, value, this.waitTimeUnit, this.maxWaitRetries, this.terminationFlag, this.mayInterruptIfRunning, this.executor));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RunWithConcurrency#waitTimeUnit() waitTimeUnit} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * <p><em>If the same as existing value instance is specified then no modification is performed
   * and {@code this} returned.</em>
   * @param value A new value for waitTimeUnit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRunWithConcurrency withWaitTimeUnit(TimeUnit value) {
    TimeUnit newValue = Objects.requireNonNull(value, "waitTimeUnit");
    if (this.waitTimeUnit == newValue) return this;
    return validate(new ImmutableRunWithConcurrency(this, this.concurrency, this.tasks, this.forceUsageOfExecutor, this.waitTime, newValue, this.maxWaitRetries, this.terminationFlag, this.mayInterruptIfRunning, this.executor));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RunWithConcurrency#maxWaitRetries() maxWaitRetries} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxWaitRetries
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRunWithConcurrency withMaxWaitRetries(long value) {
    if (this.maxWaitRetries == value) return this;
    return validate(new ImmutableRunWithConcurrency(this, this.concurrency, this.tasks, this.forceUsageOfExecutor, this.waitTime, this.waitTimeUnit, value, this.terminationFlag, this.mayInterruptIfRunning, this.executor));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RunWithConcurrency#terminationFlag() terminationFlag} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * <p><em>If the same as existing value instance is specified then no modification is performed
   * and {@code this} returned.</em>
   * @param value A new value for terminationFlag
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRunWithConcurrency withTerminationFlag(TerminationFlag value) {
    if (this.terminationFlag == value) return this;
    TerminationFlag newValue = Objects.requireNonNull(value, "terminationFlag");
    return validate(new ImmutableRunWithConcurrency(this, this.concurrency, this.tasks, this.forceUsageOfExecutor, this.waitTime, this.waitTimeUnit, this.maxWaitRetries, newValue, this.mayInterruptIfRunning, this.executor));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RunWithConcurrency#mayInterruptIfRunning() mayInterruptIfRunning} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for mayInterruptIfRunning
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRunWithConcurrency withMayInterruptIfRunning(boolean value) {
    if (this.mayInterruptIfRunning == value) return this;
    return validate(new ImmutableRunWithConcurrency(this, this.concurrency, this.tasks, this.forceUsageOfExecutor, this.waitTime, this.waitTimeUnit, this.maxWaitRetries, this.terminationFlag, value, this.executor));
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link RunWithConcurrency#executor() executor} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for executor
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRunWithConcurrency withExecutor(@Nullable ExecutorService value) {
    if (this.executor == value) return this;
    return validate(new ImmutableRunWithConcurrency(this, this.concurrency, this.tasks, this.forceUsageOfExecutor, this.waitTime, this.waitTimeUnit, this.maxWaitRetries, this.terminationFlag, this.mayInterruptIfRunning, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRunWithConcurrency} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@com.neo4j.gds.shaded.javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRunWithConcurrency
        && equalTo(0, (ImmutableRunWithConcurrency) another);
  }

  private boolean equalTo(int synthetic, ImmutableRunWithConcurrency another) {
    return concurrency == another.concurrency
        && tasks.equals(another.tasks)
        && forceUsageOfExecutor == another.forceUsageOfExecutor
        && waitTime == another.waitTime
        && waitTimeUnit.equals(another.waitTimeUnit)
        && waitNanos == another.waitNanos
        && maxWaitRetries == another.maxWaitRetries
        && terminationFlag.equals(another.terminationFlag)
        && mayInterruptIfRunning == another.mayInterruptIfRunning
        && Objects.equals(executor, another.executor);
  }

  /**
   * Computes a hash code from attributes: {@code concurrency}, {@code tasks}, {@code forceUsageOfExecutor}, {@code waitTime}, {@code waitTimeUnit}, {@code waitNanos}, {@code maxWaitRetries}, {@code terminationFlag}, {@code mayInterruptIfRunning}, {@code executor}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + concurrency;
    h += (h << 5) + tasks.hashCode();
    h += (h << 5) + Boolean.hashCode(forceUsageOfExecutor);
    h += (h << 5) + Long.hashCode(waitTime);
    h += (h << 5) + waitTimeUnit.hashCode();
    h += (h << 5) + Long.hashCode(waitNanos);
    h += (h << 5) + Long.hashCode(maxWaitRetries);
    h += (h << 5) + terminationFlag.hashCode();
    h += (h << 5) + Boolean.hashCode(mayInterruptIfRunning);
    h += (h << 5) + Objects.hashCode(executor);
    return h;
  }

  /**
   * Prints the immutable value {@code RunWithConcurrency} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "RunWithConcurrency{"
        + "concurrency=" + concurrency
        + ", tasks=" + tasks
        + ", forceUsageOfExecutor=" + forceUsageOfExecutor
        + ", waitTime=" + waitTime
        + ", waitTimeUnit=" + waitTimeUnit
        + ", waitNanos=" + waitNanos
        + ", maxWaitRetries=" + maxWaitRetries
        + ", terminationFlag=" + terminationFlag
        + ", mayInterruptIfRunning=" + mayInterruptIfRunning
        + ", executor=" + executor
        + "}";
  }

  /**
   * Construct a new immutable {@code RunWithConcurrency} instance.
     * @param concurrency The value for the {@code concurrency} attribute
     * @param tasks The value for the {@code tasks} attribute
     * @param forceUsageOfExecutor The value for the {@code forceUsageOfExecutor} attribute
     * @param waitTime The value for the {@code waitTime} attribute
     * @param waitTimeUnit The value for the {@code waitTimeUnit} attribute
     * @param maxWaitRetries The value for the {@code maxWaitRetries} attribute
     * @param terminationFlag The value for the {@code terminationFlag} attribute
     * @param mayInterruptIfRunning The value for the {@code mayInterruptIfRunning} attribute
     * @param executor The value for the {@code executor} attribute
   * @return An immutable RunWithConcurrency instance
   */
  public static RunWithConcurrency of(int concurrency, Iterator<? extends Runnable> tasks, boolean forceUsageOfExecutor, long waitTime, TimeUnit waitTimeUnit, long maxWaitRetries, TerminationFlag terminationFlag, boolean mayInterruptIfRunning, @Nullable ExecutorService executor) {
    return validate(new ImmutableRunWithConcurrency(concurrency, tasks, forceUsageOfExecutor, waitTime, waitTimeUnit, maxWaitRetries, terminationFlag, mayInterruptIfRunning, executor));
  }

  private static ImmutableRunWithConcurrency validate(ImmutableRunWithConcurrency instance) {
    instance.validate();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link RunWithConcurrency} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RunWithConcurrency instance
   */
  public static RunWithConcurrency copyOf(RunWithConcurrency instance) {
    if (instance instanceof ImmutableRunWithConcurrency) {
      return (ImmutableRunWithConcurrency) instance;
    }
    return new RunWithConcurrency.Builder()
        .from(instance)
        .build();
  }

  /**
   * Builds instances of type {@link ImmutableRunWithConcurrency ImmutableRunWithConcurrency}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RunWithConcurrency", generator = "Immutables")
  @NotThreadSafe
  public static class Builder {
    private static final long INIT_BIT_CONCURRENCY = 0x1L;
    private static final long INIT_BIT_TASKS = 0x2L;
    private static final long OPT_BIT_FORCE_USAGE_OF_EXECUTOR = 0x1L;
    private static final long OPT_BIT_WAIT_TIME = 0x2L;
    private static final long OPT_BIT_MAX_WAIT_RETRIES = 0x4L;
    private static final long OPT_BIT_MAY_INTERRUPT_IF_RUNNING = 0x8L;
    private static final long OPT_BIT_EXECUTOR = 0x10L;
    private long initBits = 0x3L;
    private long optBits;

    private int concurrency;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable Iterator<? extends Runnable> tasks;
    private boolean forceUsageOfExecutor;
    private long waitTime;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable TimeUnit waitTimeUnit;
    private long maxWaitRetries;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable TerminationFlag terminationFlag;
    private boolean mayInterruptIfRunning;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable ExecutorService executor;

    /**
     * Creates a builder for {@link ImmutableRunWithConcurrency ImmutableRunWithConcurrency} instances.
     * Only usable through the {@code RunWithConcurrency.Builder} subclass.
     * <pre>
     * new RunWithConcurrency.Builder()
     *    .concurrency(int) // required {@link RunWithConcurrency#concurrency() concurrency}
     *    .tasks(Iterator&amp;lt;Runnable&amp;gt;) // required {@link RunWithConcurrency#tasks() tasks}
     *    .forceUsageOfExecutor(boolean) // optional {@link RunWithConcurrency#forceUsageOfExecutor() forceUsageOfExecutor}
     *    .waitTime(long) // optional {@link RunWithConcurrency#waitTime() waitTime}
     *    .waitTimeUnit(java.util.concurrent.TimeUnit) // optional {@link RunWithConcurrency#waitTimeUnit() waitTimeUnit}
     *    .maxWaitRetries(long) // optional {@link RunWithConcurrency#maxWaitRetries() maxWaitRetries}
     *    .terminationFlag(org.neo4j.gds.core.utils.TerminationFlag) // optional {@link RunWithConcurrency#terminationFlag() terminationFlag}
     *    .mayInterruptIfRunning(boolean) // optional {@link RunWithConcurrency#mayInterruptIfRunning() mayInterruptIfRunning}
     *    .executor(java.util.concurrent.ExecutorService) // optional {@link RunWithConcurrency#executor() executor}
     *    .build();
     * </pre>
     */
    public Builder() {
      if (!(this instanceof RunWithConcurrency.Builder)) {
        throw new UnsupportedOperationException("Use: new RunWithConcurrency.Builder()");
      }
    }

    /**
     * Fill a builder with attribute values from the provided {@code RunWithConcurrency} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final RunWithConcurrency.Builder from(RunWithConcurrency instance) {
      Objects.requireNonNull(instance, "instance");
      concurrency(instance.concurrency());
      tasks(instance.tasks());
      forceUsageOfExecutor(instance.forceUsageOfExecutor());
      waitTime(instance.waitTime());
      waitTimeUnit(instance.waitTimeUnit());
      maxWaitRetries(instance.maxWaitRetries());
      terminationFlag(instance.terminationFlag());
      mayInterruptIfRunning(instance.mayInterruptIfRunning());
      @Nullable ExecutorService executorValue = instance.executor();
      if (executorValue != null) {
        executor(executorValue);
      }
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Initializes the value for the {@link RunWithConcurrency#concurrency() concurrency} attribute.
     * @param concurrency The value for concurrency 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RunWithConcurrency.Builder concurrency(int concurrency) {
      this.concurrency = concurrency;
      initBits &= ~INIT_BIT_CONCURRENCY;
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Initializes the value for the {@link RunWithConcurrency#tasks() tasks} attribute.
     * <p><em>If not set, this attribute must be set before calling {@link #build()}.</em>
     * @param tasks The value for tasks 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RunWithConcurrency.Builder tasks(Iterator<? extends Runnable> tasks) {
      this.tasks = Objects.requireNonNull(tasks, "tasks");
      initBits &= ~INIT_BIT_TASKS;
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Initializes the value for the {@link RunWithConcurrency#forceUsageOfExecutor() forceUsageOfExecutor} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RunWithConcurrency#forceUsageOfExecutor() forceUsageOfExecutor}.</em>
     * @param forceUsageOfExecutor The value for forceUsageOfExecutor 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RunWithConcurrency.Builder forceUsageOfExecutor(boolean forceUsageOfExecutor) {
      this.forceUsageOfExecutor = forceUsageOfExecutor;
      optBits |= OPT_BIT_FORCE_USAGE_OF_EXECUTOR;
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Initializes the value for the {@link RunWithConcurrency#waitTime() waitTime} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RunWithConcurrency#waitTime() waitTime}.</em>
     * @param waitTime The value for waitTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RunWithConcurrency.Builder waitTime(long waitTime) {
      this.waitTime = waitTime;
      optBits |= OPT_BIT_WAIT_TIME;
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Initializes the value for the {@link RunWithConcurrency#waitTimeUnit() waitTimeUnit} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RunWithConcurrency#waitTimeUnit() waitTimeUnit}.</em>
     * @param waitTimeUnit The value for waitTimeUnit 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RunWithConcurrency.Builder waitTimeUnit(TimeUnit waitTimeUnit) {
      this.waitTimeUnit = Objects.requireNonNull(waitTimeUnit, "waitTimeUnit");
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Initializes the value for the {@link RunWithConcurrency#maxWaitRetries() maxWaitRetries} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RunWithConcurrency#maxWaitRetries() maxWaitRetries}.</em>
     * @param maxWaitRetries The value for maxWaitRetries 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RunWithConcurrency.Builder maxWaitRetries(long maxWaitRetries) {
      this.maxWaitRetries = maxWaitRetries;
      optBits |= OPT_BIT_MAX_WAIT_RETRIES;
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Initializes the value for the {@link RunWithConcurrency#terminationFlag() terminationFlag} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RunWithConcurrency#terminationFlag() terminationFlag}.</em>
     * @param terminationFlag The value for terminationFlag 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RunWithConcurrency.Builder terminationFlag(TerminationFlag terminationFlag) {
      this.terminationFlag = Objects.requireNonNull(terminationFlag, "terminationFlag");
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Initializes the value for the {@link RunWithConcurrency#mayInterruptIfRunning() mayInterruptIfRunning} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RunWithConcurrency#mayInterruptIfRunning() mayInterruptIfRunning}.</em>
     * @param mayInterruptIfRunning The value for mayInterruptIfRunning 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RunWithConcurrency.Builder mayInterruptIfRunning(boolean mayInterruptIfRunning) {
      this.mayInterruptIfRunning = mayInterruptIfRunning;
      optBits |= OPT_BIT_MAY_INTERRUPT_IF_RUNNING;
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Initializes the optional value {@link RunWithConcurrency#executor() executor} to executor.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RunWithConcurrency#executor() executor}.</em>
     * @param executor The value for executor
     * @return {@code this} builder for use in a chained invocation
     */
    public final RunWithConcurrency.Builder executor(@Nullable ExecutorService executor) {
      this.executor = executor;
      optBits |= OPT_BIT_EXECUTOR;
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Clears the value of the builder.
     * Inject with {@link  ImmutableRunWithConcurrency#copyOf(RunWithConcurrency)} or {@link #from(RunWithConcurrency)} after clear to initialize again.
     * @return {@code this} builder for use in a chained invocation
     */
    public RunWithConcurrency.Builder clear() {
      initBits = 0x3L;
      optBits = 0;
      concurrency = 0;
      tasks = null;
      forceUsageOfExecutor = false;
      waitTime = 0L;
      waitTimeUnit = null;
      maxWaitRetries = 0L;
      terminationFlag = null;
      mayInterruptIfRunning = false;
      executor = null;
      return (RunWithConcurrency.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableRunWithConcurrency ImmutableRunWithConcurrency}.
     * @return An immutable instance of RunWithConcurrency
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public RunWithConcurrency build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableRunWithConcurrency.validate(new ImmutableRunWithConcurrency(this));
    }

    private boolean forceUsageOfExecutorIsSet() {
      return (optBits & OPT_BIT_FORCE_USAGE_OF_EXECUTOR) != 0;
    }

    private boolean waitTimeIsSet() {
      return (optBits & OPT_BIT_WAIT_TIME) != 0;
    }

    private boolean maxWaitRetriesIsSet() {
      return (optBits & OPT_BIT_MAX_WAIT_RETRIES) != 0;
    }

    private boolean mayInterruptIfRunningIsSet() {
      return (optBits & OPT_BIT_MAY_INTERRUPT_IF_RUNNING) != 0;
    }

    private boolean executorIsSet() {
      return (optBits & OPT_BIT_EXECUTOR) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CONCURRENCY) != 0) attributes.add("concurrency");
      if ((initBits & INIT_BIT_TASKS) != 0) attributes.add("tasks");
      return "Cannot build RunWithConcurrency, some of required attributes are not set " + attributes;
    }
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
}
