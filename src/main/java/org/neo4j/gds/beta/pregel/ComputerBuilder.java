package org.neo4j.gds.beta.pregel;

import com.neo4j.gds.shaded.javax.annotation.Nullable;
import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.neo4j.gds.api.Graph;
import org.neo4j.gds.core.utils.paged.HugeAtomicBitSet;
import org.neo4j.gds.core.utils.progress.tasks.ProgressTracker;

@Generated(from = "PregelComputer.computer", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@NotThreadSafe
public final class ComputerBuilder<CONFIG extends PregelConfig> {
  private static final long INIT_BIT_GRAPH = 0x1L;
  private static final long INIT_BIT_COMPUTATION = 0x2L;
  private static final long INIT_BIT_CONFIG = 0x4L;
  private static final long INIT_BIT_NODE_VALUES = 0x8L;
  private static final long INIT_BIT_MESSENGER = 0x10L;
  private static final long INIT_BIT_VOTE_BITS = 0x20L;
  private static final long INIT_BIT_EXECUTOR_SERVICE = 0x40L;
  private static final long INIT_BIT_PROGRESS_TRACKER = 0x80L;
  private long initBits = 0xffL;

  private @Nullable Graph graph;
  private @Nullable BasePregelComputation<CONFIG> computation;
  private @Nullable CONFIG config;
  private @Nullable NodeValue nodeValues;
  private @Nullable Messenger<?> messenger;
  private @Nullable HugeAtomicBitSet voteBits;
  private @Nullable ExecutorService executorService;
  private @Nullable ProgressTracker progressTracker;

  /**
   * Initializes the value for the {@code graph} attribute.
   * @param graph The value for graph 
   * @return {@code this} builder for use in a chained invocation
   */
  public final ComputerBuilder<CONFIG> graph(Graph graph) {
    this.graph = Objects.requireNonNull(graph, "graph");
    initBits &= ~INIT_BIT_GRAPH;
    return this;
  }

  /**
   * Initializes the value for the {@code computation} attribute.
   * @param computation The value for computation 
   * @return {@code this} builder for use in a chained invocation
   */
  public final ComputerBuilder<CONFIG> computation(BasePregelComputation<CONFIG> computation) {
    this.computation = Objects.requireNonNull(computation, "computation");
    initBits &= ~INIT_BIT_COMPUTATION;
    return this;
  }

  /**
   * Initializes the value for the {@code config} attribute.
   * @param config The value for config 
   * @return {@code this} builder for use in a chained invocation
   */
  public final ComputerBuilder<CONFIG> config(CONFIG config) {
    this.config = Objects.requireNonNull(config, "config");
    initBits &= ~INIT_BIT_CONFIG;
    return this;
  }

  /**
   * Initializes the value for the {@code nodeValues} attribute.
   * @param nodeValues The value for nodeValues 
   * @return {@code this} builder for use in a chained invocation
   */
  public final ComputerBuilder<CONFIG> nodeValues(NodeValue nodeValues) {
    this.nodeValues = Objects.requireNonNull(nodeValues, "nodeValues");
    initBits &= ~INIT_BIT_NODE_VALUES;
    return this;
  }

  /**
   * Initializes the value for the {@code messenger} attribute.
   * @param messenger The value for messenger 
   * @return {@code this} builder for use in a chained invocation
   */
  public final ComputerBuilder<CONFIG> messenger(Messenger<?> messenger) {
    this.messenger = Objects.requireNonNull(messenger, "messenger");
    initBits &= ~INIT_BIT_MESSENGER;
    return this;
  }

  /**
   * Initializes the value for the {@code voteBits} attribute.
   * @param voteBits The value for voteBits 
   * @return {@code this} builder for use in a chained invocation
   */
  public final ComputerBuilder<CONFIG> voteBits(HugeAtomicBitSet voteBits) {
    this.voteBits = Objects.requireNonNull(voteBits, "voteBits");
    initBits &= ~INIT_BIT_VOTE_BITS;
    return this;
  }

  /**
   * Initializes the value for the {@code executorService} attribute.
   * @param executorService The value for executorService 
   * @return {@code this} builder for use in a chained invocation
   */
  public final ComputerBuilder<CONFIG> executorService(ExecutorService executorService) {
    this.executorService = Objects.requireNonNull(executorService, "executorService");
    initBits &= ~INIT_BIT_EXECUTOR_SERVICE;
    return this;
  }

  /**
   * Initializes the value for the {@code progressTracker} attribute.
   * @param progressTracker The value for progressTracker 
   * @return {@code this} builder for use in a chained invocation
   */
  public final ComputerBuilder<CONFIG> progressTracker(ProgressTracker progressTracker) {
    this.progressTracker = Objects.requireNonNull(progressTracker, "progressTracker");
    initBits &= ~INIT_BIT_PROGRESS_TRACKER;
    return this;
  }

  /**
   * Builds a new {@link PregelComputer#computer(Graph, BasePregelComputation, PregelConfig, NodeValue, Messenger, HugeAtomicBitSet, ExecutorService, ProgressTracker) computer}.
   * @return A new PregelComputer
   * @throws IllegalStateException if any required attributes are missing
   */
  public PregelComputer<CONFIG> build() {
    checkRequiredAttributes();
    return PregelComputer.computer(graph, computation, config, nodeValues, messenger, voteBits, executorService, progressTracker);
  }

  private boolean graphIsSet() {
    return (initBits & INIT_BIT_GRAPH) == 0;
  }

  private boolean computationIsSet() {
    return (initBits & INIT_BIT_COMPUTATION) == 0;
  }

  private boolean configIsSet() {
    return (initBits & INIT_BIT_CONFIG) == 0;
  }

  private boolean nodeValuesIsSet() {
    return (initBits & INIT_BIT_NODE_VALUES) == 0;
  }

  private boolean messengerIsSet() {
    return (initBits & INIT_BIT_MESSENGER) == 0;
  }

  private boolean voteBitsIsSet() {
    return (initBits & INIT_BIT_VOTE_BITS) == 0;
  }

  private boolean executorServiceIsSet() {
    return (initBits & INIT_BIT_EXECUTOR_SERVICE) == 0;
  }

  private boolean progressTrackerIsSet() {
    return (initBits & INIT_BIT_PROGRESS_TRACKER) == 0;
  }

  private void checkRequiredAttributes() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if (!graphIsSet()) attributes.add("graph");
    if (!computationIsSet()) attributes.add("computation");
    if (!configIsSet()) attributes.add("config");
    if (!nodeValuesIsSet()) attributes.add("nodeValues");
    if (!messengerIsSet()) attributes.add("messenger");
    if (!voteBitsIsSet()) attributes.add("voteBits");
    if (!executorServiceIsSet()) attributes.add("executorService");
    if (!progressTrackerIsSet()) attributes.add("progressTracker");
    return "Cannot build computer, some of required attributes are not set " + attributes;
  }
}
