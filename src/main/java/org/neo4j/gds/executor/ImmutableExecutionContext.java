package org.neo4j.gds.executor;

import com.neo4j.gds.shaded.javax.annotation.ParametersAreNonnullByDefault;
import com.neo4j.gds.shaded.javax.annotation.concurrent.Immutable;
import com.neo4j.gds.shaded.javax.annotation.concurrent.NotThreadSafe;
import com.neo4j.gds.shaded.org.immutables.value.Generated;
import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.neo4j.common.DependencyResolver;
import org.neo4j.gds.api.CloseableResourceRegistry;
import org.neo4j.gds.api.DatabaseId;
import org.neo4j.gds.api.NodeLookup;
import org.neo4j.gds.api.ProcedureReturnColumns;
import org.neo4j.gds.core.model.ModelCatalog;
import org.neo4j.gds.core.utils.progress.TaskRegistryFactory;
import org.neo4j.gds.core.utils.warnings.UserLogRegistryFactory;
import org.neo4j.gds.core.write.NodePropertyExporterBuilder;
import org.neo4j.gds.core.write.RelationshipExporterBuilder;
import org.neo4j.gds.logging.Log;
import org.neo4j.gds.metrics.MetricsFacade;
import org.neo4j.gds.procedures.algorithms.AlgorithmsProcedureFacade;
import org.neo4j.gds.termination.TerminationMonitor;

@Generated(from = "ExecutionContext", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableExecutionContext implements ExecutionContext {
  private final DatabaseId databaseId;
  private final DependencyResolver dependencyResolver;
  private final @Nullable ModelCatalog modelCatalog;
  private final Log log;
  private final TerminationMonitor terminationMonitor;
  private final CloseableResourceRegistry closeableResourceRegistry;
  private final NodeLookup nodeLookup;
  private final ProcedureReturnColumns returnColumns;
  private final TaskRegistryFactory taskRegistryFactory;
  private final UserLogRegistryFactory userLogRegistryFactory;
  private final String username;
  private final boolean isGdsAdmin;
  private final MetricsFacade metricsFacade;
  private final @Nullable AlgorithmsProcedureFacade algorithmsProcedureFacade;
  private final @Nullable RelationshipExporterBuilder relationshipExporterBuilder;
  private final @Nullable NodePropertyExporterBuilder nodePropertyExporterBuilder;

  private ImmutableExecutionContext(
      DatabaseId databaseId,
      DependencyResolver dependencyResolver,
      @Nullable ModelCatalog modelCatalog,
      Log log,
      TerminationMonitor terminationMonitor,
      CloseableResourceRegistry closeableResourceRegistry,
      NodeLookup nodeLookup,
      ProcedureReturnColumns returnColumns,
      TaskRegistryFactory taskRegistryFactory,
      UserLogRegistryFactory userLogRegistryFactory,
      String username,
      boolean isGdsAdmin,
      MetricsFacade metricsFacade,
      @Nullable AlgorithmsProcedureFacade algorithmsProcedureFacade,
      @Nullable RelationshipExporterBuilder relationshipExporterBuilder,
      @Nullable NodePropertyExporterBuilder nodePropertyExporterBuilder) {
    this.databaseId = Objects.requireNonNull(databaseId, "databaseId");
    this.dependencyResolver = Objects.requireNonNull(dependencyResolver, "dependencyResolver");
    this.modelCatalog = modelCatalog;
    this.log = Objects.requireNonNull(log, "log");
    this.terminationMonitor = Objects.requireNonNull(terminationMonitor, "terminationMonitor");
    this.closeableResourceRegistry = Objects.requireNonNull(closeableResourceRegistry, "closeableResourceRegistry");
    this.nodeLookup = Objects.requireNonNull(nodeLookup, "nodeLookup");
    this.returnColumns = Objects.requireNonNull(returnColumns, "returnColumns");
    this.taskRegistryFactory = Objects.requireNonNull(taskRegistryFactory, "taskRegistryFactory");
    this.userLogRegistryFactory = Objects.requireNonNull(userLogRegistryFactory, "userLogRegistryFactory");
    this.username = Objects.requireNonNull(username, "username");
    this.isGdsAdmin = isGdsAdmin;
    this.metricsFacade = Objects.requireNonNull(metricsFacade, "metricsFacade");
    this.algorithmsProcedureFacade = algorithmsProcedureFacade;
    this.relationshipExporterBuilder = relationshipExporterBuilder;
    this.nodePropertyExporterBuilder = nodePropertyExporterBuilder;
  }

  private ImmutableExecutionContext(
      ImmutableExecutionContext original,
      DatabaseId databaseId,
      DependencyResolver dependencyResolver,
      @Nullable ModelCatalog modelCatalog,
      Log log,
      TerminationMonitor terminationMonitor,
      CloseableResourceRegistry closeableResourceRegistry,
      NodeLookup nodeLookup,
      ProcedureReturnColumns returnColumns,
      TaskRegistryFactory taskRegistryFactory,
      UserLogRegistryFactory userLogRegistryFactory,
      String username,
      boolean isGdsAdmin,
      MetricsFacade metricsFacade,
      @Nullable AlgorithmsProcedureFacade algorithmsProcedureFacade,
      @Nullable RelationshipExporterBuilder relationshipExporterBuilder,
      @Nullable NodePropertyExporterBuilder nodePropertyExporterBuilder) {
    this.databaseId = databaseId;
    this.dependencyResolver = dependencyResolver;
    this.modelCatalog = modelCatalog;
    this.log = log;
    this.terminationMonitor = terminationMonitor;
    this.closeableResourceRegistry = closeableResourceRegistry;
    this.nodeLookup = nodeLookup;
    this.returnColumns = returnColumns;
    this.taskRegistryFactory = taskRegistryFactory;
    this.userLogRegistryFactory = userLogRegistryFactory;
    this.username = username;
    this.isGdsAdmin = isGdsAdmin;
    this.metricsFacade = metricsFacade;
    this.algorithmsProcedureFacade = algorithmsProcedureFacade;
    this.relationshipExporterBuilder = relationshipExporterBuilder;
    this.nodePropertyExporterBuilder = nodePropertyExporterBuilder;
  }

  /**
   * @return The value of the {@code databaseId} attribute
   */
  @Override
  public DatabaseId databaseId() {
    return databaseId;
  }

  /**
   * @return The value of the {@code dependencyResolver} attribute
   */
  @Override
  public DependencyResolver dependencyResolver() {
    return dependencyResolver;
  }

  /**
   * @return The value of the {@code modelCatalog} attribute
   */
  @Override
  public @Nullable ModelCatalog modelCatalog() {
    return modelCatalog;
  }

  /**
   * @return The value of the {@code log} attribute
   */
  @Override
  public Log log() {
    return log;
  }

  /**
   * @return The value of the {@code terminationMonitor} attribute
   */
  @Override
  public TerminationMonitor terminationMonitor() {
    return terminationMonitor;
  }

  /**
   * @return The value of the {@code closeableResourceRegistry} attribute
   */
  @Override
  public CloseableResourceRegistry closeableResourceRegistry() {
    return closeableResourceRegistry;
  }

  /**
   * @return The value of the {@code nodeLookup} attribute
   */
  @Override
  public NodeLookup nodeLookup() {
    return nodeLookup;
  }

  /**
   * @return The value of the {@code returnColumns} attribute
   */
  @Override
  public ProcedureReturnColumns returnColumns() {
    return returnColumns;
  }

  /**
   * @return The value of the {@code taskRegistryFactory} attribute
   */
  @Override
  public TaskRegistryFactory taskRegistryFactory() {
    return taskRegistryFactory;
  }

  /**
   * @return The value of the {@code userLogRegistryFactory} attribute
   */
  @Override
  public UserLogRegistryFactory userLogRegistryFactory() {
    return userLogRegistryFactory;
  }

  /**
   * @return The value of the {@code username} attribute
   */
  @Override
  public String username() {
    return username;
  }

  /**
   * @return The value of the {@code isGdsAdmin} attribute
   */
  @Override
  public boolean isGdsAdmin() {
    return isGdsAdmin;
  }

  /**
   * @return The value of the {@code metricsFacade} attribute
   */
  @Override
  public MetricsFacade metricsFacade() {
    return metricsFacade;
  }

  /**
   * @return The value of the {@code algorithmsProcedureFacade} attribute
   */
  @Override
  public @Nullable AlgorithmsProcedureFacade algorithmsProcedureFacade() {
    return algorithmsProcedureFacade;
  }

  /**
   * @return The value of the {@code relationshipExporterBuilder} attribute
   */
  @Override
  public @Nullable RelationshipExporterBuilder relationshipExporterBuilder() {
    return relationshipExporterBuilder;
  }

  /**
   * @return The value of the {@code nodePropertyExporterBuilder} attribute
   */
  @Override
  public @Nullable NodePropertyExporterBuilder nodePropertyExporterBuilder() {
    return nodePropertyExporterBuilder;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#databaseId() databaseId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for databaseId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withDatabaseId(DatabaseId value) {
    if (this.databaseId == value) return this;
    DatabaseId newValue = Objects.requireNonNull(value, "databaseId");
    return new ImmutableExecutionContext(
        this,
        newValue,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#dependencyResolver() dependencyResolver} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dependencyResolver
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withDependencyResolver(DependencyResolver value) {
    if (this.dependencyResolver == value) return this;
    DependencyResolver newValue = Objects.requireNonNull(value, "dependencyResolver");
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        newValue,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#modelCatalog() modelCatalog} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for modelCatalog (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableExecutionContext withModelCatalog(@Nullable ModelCatalog value) {
    if (this.modelCatalog == value) return this;
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        value,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#log() log} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for log
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withLog(Log value) {
    if (this.log == value) return this;
    Log newValue = Objects.requireNonNull(value, "log");
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        newValue,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#terminationMonitor() terminationMonitor} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for terminationMonitor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withTerminationMonitor(TerminationMonitor value) {
    if (this.terminationMonitor == value) return this;
    TerminationMonitor newValue = Objects.requireNonNull(value, "terminationMonitor");
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        newValue,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#closeableResourceRegistry() closeableResourceRegistry} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for closeableResourceRegistry
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withCloseableResourceRegistry(CloseableResourceRegistry value) {
    if (this.closeableResourceRegistry == value) return this;
    CloseableResourceRegistry newValue = Objects.requireNonNull(value, "closeableResourceRegistry");
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        newValue,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#nodeLookup() nodeLookup} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeLookup
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withNodeLookup(NodeLookup value) {
    if (this.nodeLookup == value) return this;
    NodeLookup newValue = Objects.requireNonNull(value, "nodeLookup");
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        newValue,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#returnColumns() returnColumns} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for returnColumns
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withReturnColumns(ProcedureReturnColumns value) {
    if (this.returnColumns == value) return this;
    ProcedureReturnColumns newValue = Objects.requireNonNull(value, "returnColumns");
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        newValue,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#taskRegistryFactory() taskRegistryFactory} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for taskRegistryFactory
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withTaskRegistryFactory(TaskRegistryFactory value) {
    if (this.taskRegistryFactory == value) return this;
    TaskRegistryFactory newValue = Objects.requireNonNull(value, "taskRegistryFactory");
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        newValue,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#userLogRegistryFactory() userLogRegistryFactory} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userLogRegistryFactory
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withUserLogRegistryFactory(UserLogRegistryFactory value) {
    if (this.userLogRegistryFactory == value) return this;
    UserLogRegistryFactory newValue = Objects.requireNonNull(value, "userLogRegistryFactory");
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        newValue,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#username() username} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withUsername(String value) {
    String newValue = Objects.requireNonNull(value, "username");
    if (this.username.equals(newValue)) return this;
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        newValue,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#isGdsAdmin() isGdsAdmin} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isGdsAdmin
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withIsGdsAdmin(boolean value) {
    if (this.isGdsAdmin == value) return this;
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        value,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#metricsFacade() metricsFacade} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for metricsFacade
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withMetricsFacade(MetricsFacade value) {
    if (this.metricsFacade == value) return this;
    MetricsFacade newValue = Objects.requireNonNull(value, "metricsFacade");
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        newValue,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#algorithmsProcedureFacade() algorithmsProcedureFacade} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for algorithmsProcedureFacade (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExecutionContext withAlgorithmsProcedureFacade(@Nullable AlgorithmsProcedureFacade value) {
    if (this.algorithmsProcedureFacade == value) return this;
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        value,
        this.relationshipExporterBuilder,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#relationshipExporterBuilder() relationshipExporterBuilder} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for relationshipExporterBuilder (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableExecutionContext withRelationshipExporterBuilder(@Nullable RelationshipExporterBuilder value) {
    if (this.relationshipExporterBuilder == value) return this;
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        value,
        this.nodePropertyExporterBuilder);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExecutionContext#nodePropertyExporterBuilder() nodePropertyExporterBuilder} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodePropertyExporterBuilder (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableExecutionContext withNodePropertyExporterBuilder(@Nullable NodePropertyExporterBuilder value) {
    if (this.nodePropertyExporterBuilder == value) return this;
    return new ImmutableExecutionContext(
        this,
        this.databaseId,
        this.dependencyResolver,
        this.modelCatalog,
        this.log,
        this.terminationMonitor,
        this.closeableResourceRegistry,
        this.nodeLookup,
        this.returnColumns,
        this.taskRegistryFactory,
        this.userLogRegistryFactory,
        this.username,
        this.isGdsAdmin,
        this.metricsFacade,
        this.algorithmsProcedureFacade,
        this.relationshipExporterBuilder,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableExecutionContext} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@com.neo4j.gds.shaded.javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableExecutionContext
        && equalTo(0, (ImmutableExecutionContext) another);
  }

  private boolean equalTo(int synthetic, ImmutableExecutionContext another) {
    return databaseId.equals(another.databaseId)
        && dependencyResolver.equals(another.dependencyResolver)
        && Objects.equals(modelCatalog, another.modelCatalog)
        && log.equals(another.log)
        && terminationMonitor.equals(another.terminationMonitor)
        && closeableResourceRegistry.equals(another.closeableResourceRegistry)
        && nodeLookup.equals(another.nodeLookup)
        && returnColumns.equals(another.returnColumns)
        && taskRegistryFactory.equals(another.taskRegistryFactory)
        && userLogRegistryFactory.equals(another.userLogRegistryFactory)
        && username.equals(another.username)
        && isGdsAdmin == another.isGdsAdmin
        && metricsFacade.equals(another.metricsFacade)
        && Objects.equals(algorithmsProcedureFacade, another.algorithmsProcedureFacade)
        && Objects.equals(relationshipExporterBuilder, another.relationshipExporterBuilder)
        && Objects.equals(nodePropertyExporterBuilder, another.nodePropertyExporterBuilder);
  }

  /**
   * Computes a hash code from attributes: {@code databaseId}, {@code dependencyResolver}, {@code modelCatalog}, {@code log}, {@code terminationMonitor}, {@code closeableResourceRegistry}, {@code nodeLookup}, {@code returnColumns}, {@code taskRegistryFactory}, {@code userLogRegistryFactory}, {@code username}, {@code isGdsAdmin}, {@code metricsFacade}, {@code algorithmsProcedureFacade}, {@code relationshipExporterBuilder}, {@code nodePropertyExporterBuilder}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + databaseId.hashCode();
    h += (h << 5) + dependencyResolver.hashCode();
    h += (h << 5) + Objects.hashCode(modelCatalog);
    h += (h << 5) + log.hashCode();
    h += (h << 5) + terminationMonitor.hashCode();
    h += (h << 5) + closeableResourceRegistry.hashCode();
    h += (h << 5) + nodeLookup.hashCode();
    h += (h << 5) + returnColumns.hashCode();
    h += (h << 5) + taskRegistryFactory.hashCode();
    h += (h << 5) + userLogRegistryFactory.hashCode();
    h += (h << 5) + username.hashCode();
    h += (h << 5) + Boolean.hashCode(isGdsAdmin);
    h += (h << 5) + metricsFacade.hashCode();
    h += (h << 5) + Objects.hashCode(algorithmsProcedureFacade);
    h += (h << 5) + Objects.hashCode(relationshipExporterBuilder);
    h += (h << 5) + Objects.hashCode(nodePropertyExporterBuilder);
    return h;
  }

  /**
   * Prints the immutable value {@code ExecutionContext} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ExecutionContext{"
        + "databaseId=" + databaseId
        + ", dependencyResolver=" + dependencyResolver
        + ", modelCatalog=" + modelCatalog
        + ", log=" + log
        + ", terminationMonitor=" + terminationMonitor
        + ", closeableResourceRegistry=" + closeableResourceRegistry
        + ", nodeLookup=" + nodeLookup
        + ", returnColumns=" + returnColumns
        + ", taskRegistryFactory=" + taskRegistryFactory
        + ", userLogRegistryFactory=" + userLogRegistryFactory
        + ", username=" + username
        + ", isGdsAdmin=" + isGdsAdmin
        + ", metricsFacade=" + metricsFacade
        + ", algorithmsProcedureFacade=" + algorithmsProcedureFacade
        + ", relationshipExporterBuilder=" + relationshipExporterBuilder
        + ", nodePropertyExporterBuilder=" + nodePropertyExporterBuilder
        + "}";
  }

  /**
   * Construct a new immutable {@code ExecutionContext} instance.
   * @param databaseId The value for the {@code databaseId} attribute
   * @param dependencyResolver The value for the {@code dependencyResolver} attribute
   * @param modelCatalog The value for the {@code modelCatalog} attribute (can be {@code null})
   * @param log The value for the {@code log} attribute
   * @param terminationMonitor The value for the {@code terminationMonitor} attribute
   * @param closeableResourceRegistry The value for the {@code closeableResourceRegistry} attribute
   * @param nodeLookup The value for the {@code nodeLookup} attribute
   * @param returnColumns The value for the {@code returnColumns} attribute
   * @param taskRegistryFactory The value for the {@code taskRegistryFactory} attribute
   * @param userLogRegistryFactory The value for the {@code userLogRegistryFactory} attribute
   * @param username The value for the {@code username} attribute
   * @param isGdsAdmin The value for the {@code isGdsAdmin} attribute
   * @param metricsFacade The value for the {@code metricsFacade} attribute
   * @param algorithmsProcedureFacade The value for the {@code algorithmsProcedureFacade} attribute (can be {@code null})
   * @param relationshipExporterBuilder The value for the {@code relationshipExporterBuilder} attribute (can be {@code null})
   * @param nodePropertyExporterBuilder The value for the {@code nodePropertyExporterBuilder} attribute (can be {@code null})
   * @return An immutable ExecutionContext instance
   */
  public static ExecutionContext of(DatabaseId databaseId, DependencyResolver dependencyResolver, @Nullable ModelCatalog modelCatalog, Log log, TerminationMonitor terminationMonitor, CloseableResourceRegistry closeableResourceRegistry, NodeLookup nodeLookup, ProcedureReturnColumns returnColumns, TaskRegistryFactory taskRegistryFactory, UserLogRegistryFactory userLogRegistryFactory, String username, boolean isGdsAdmin, MetricsFacade metricsFacade, @Nullable AlgorithmsProcedureFacade algorithmsProcedureFacade, @Nullable RelationshipExporterBuilder relationshipExporterBuilder, @Nullable NodePropertyExporterBuilder nodePropertyExporterBuilder) {
    return new ImmutableExecutionContext(databaseId, dependencyResolver, modelCatalog, log, terminationMonitor, closeableResourceRegistry, nodeLookup, returnColumns, taskRegistryFactory, userLogRegistryFactory, username, isGdsAdmin, metricsFacade, algorithmsProcedureFacade, relationshipExporterBuilder, nodePropertyExporterBuilder);
  }

  /**
   * Creates an immutable copy of a {@link ExecutionContext} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ExecutionContext instance
   */
  public static ExecutionContext copyOf(ExecutionContext instance) {
    if (instance instanceof ImmutableExecutionContext) {
      return (ImmutableExecutionContext) instance;
    }
    return ImmutableExecutionContext.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ExecutionContext ExecutionContext}.
   * <pre>
   * ImmutableExecutionContext.builder()
   *    .databaseId(org.neo4j.gds.api.DatabaseId) // required {@link ExecutionContext#databaseId() databaseId}
   *    .dependencyResolver(org.neo4j.common.DependencyResolver) // required {@link ExecutionContext#dependencyResolver() dependencyResolver}
   *    .modelCatalog(org.neo4j.gds.core.model.ModelCatalog | null) // nullable {@link ExecutionContext#modelCatalog() modelCatalog}
   *    .log(org.neo4j.gds.logging.Log) // required {@link ExecutionContext#log() log}
   *    .terminationMonitor(org.neo4j.gds.termination.TerminationMonitor) // required {@link ExecutionContext#terminationMonitor() terminationMonitor}
   *    .closeableResourceRegistry(org.neo4j.gds.api.CloseableResourceRegistry) // required {@link ExecutionContext#closeableResourceRegistry() closeableResourceRegistry}
   *    .nodeLookup(org.neo4j.gds.api.NodeLookup) // required {@link ExecutionContext#nodeLookup() nodeLookup}
   *    .returnColumns(org.neo4j.gds.api.ProcedureReturnColumns) // required {@link ExecutionContext#returnColumns() returnColumns}
   *    .taskRegistryFactory(org.neo4j.gds.core.utils.progress.TaskRegistryFactory) // required {@link ExecutionContext#taskRegistryFactory() taskRegistryFactory}
   *    .userLogRegistryFactory(org.neo4j.gds.core.utils.warnings.UserLogRegistryFactory) // required {@link ExecutionContext#userLogRegistryFactory() userLogRegistryFactory}
   *    .username(String) // required {@link ExecutionContext#username() username}
   *    .isGdsAdmin(boolean) // required {@link ExecutionContext#isGdsAdmin() isGdsAdmin}
   *    .metricsFacade(org.neo4j.gds.metrics.MetricsFacade) // required {@link ExecutionContext#metricsFacade() metricsFacade}
   *    .algorithmsProcedureFacade(org.neo4j.gds.procedures.algorithms.AlgorithmsProcedureFacade | null) // nullable {@link ExecutionContext#algorithmsProcedureFacade() algorithmsProcedureFacade}
   *    .relationshipExporterBuilder(org.neo4j.gds.core.write.RelationshipExporterBuilder | null) // nullable {@link ExecutionContext#relationshipExporterBuilder() relationshipExporterBuilder}
   *    .nodePropertyExporterBuilder(org.neo4j.gds.core.write.NodePropertyExporterBuilder | null) // nullable {@link ExecutionContext#nodePropertyExporterBuilder() nodePropertyExporterBuilder}
   *    .build();
   * </pre>
   * @return A new ImmutableExecutionContext builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ExecutionContext ExecutionContext}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ExecutionContext", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_DATABASE_ID = 0x1L;
    private static final long INIT_BIT_DEPENDENCY_RESOLVER = 0x2L;
    private static final long INIT_BIT_LOG = 0x4L;
    private static final long INIT_BIT_TERMINATION_MONITOR = 0x8L;
    private static final long INIT_BIT_CLOSEABLE_RESOURCE_REGISTRY = 0x10L;
    private static final long INIT_BIT_NODE_LOOKUP = 0x20L;
    private static final long INIT_BIT_RETURN_COLUMNS = 0x40L;
    private static final long INIT_BIT_TASK_REGISTRY_FACTORY = 0x80L;
    private static final long INIT_BIT_USER_LOG_REGISTRY_FACTORY = 0x100L;
    private static final long INIT_BIT_USERNAME = 0x200L;
    private static final long INIT_BIT_IS_GDS_ADMIN = 0x400L;
    private static final long INIT_BIT_METRICS_FACADE = 0x800L;
    private long initBits = 0xfffL;

    private @com.neo4j.gds.shaded.javax.annotation.Nullable DatabaseId databaseId;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable DependencyResolver dependencyResolver;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable ModelCatalog modelCatalog;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable Log log;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable TerminationMonitor terminationMonitor;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable CloseableResourceRegistry closeableResourceRegistry;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable NodeLookup nodeLookup;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable ProcedureReturnColumns returnColumns;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable TaskRegistryFactory taskRegistryFactory;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable UserLogRegistryFactory userLogRegistryFactory;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable String username;
    private boolean isGdsAdmin;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable MetricsFacade metricsFacade;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable AlgorithmsProcedureFacade algorithmsProcedureFacade;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable RelationshipExporterBuilder relationshipExporterBuilder;
    private @com.neo4j.gds.shaded.javax.annotation.Nullable NodePropertyExporterBuilder nodePropertyExporterBuilder;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ExecutionContext} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ExecutionContext instance) {
      Objects.requireNonNull(instance, "instance");
      databaseId(instance.databaseId());
      dependencyResolver(instance.dependencyResolver());
      @Nullable ModelCatalog modelCatalogValue = instance.modelCatalog();
      if (modelCatalogValue != null) {
        modelCatalog(modelCatalogValue);
      }
      log(instance.log());
      terminationMonitor(instance.terminationMonitor());
      closeableResourceRegistry(instance.closeableResourceRegistry());
      nodeLookup(instance.nodeLookup());
      returnColumns(instance.returnColumns());
      taskRegistryFactory(instance.taskRegistryFactory());
      userLogRegistryFactory(instance.userLogRegistryFactory());
      username(instance.username());
      isGdsAdmin(instance.isGdsAdmin());
      metricsFacade(instance.metricsFacade());
      @Nullable AlgorithmsProcedureFacade algorithmsProcedureFacadeValue = instance.algorithmsProcedureFacade();
      if (algorithmsProcedureFacadeValue != null) {
        algorithmsProcedureFacade(algorithmsProcedureFacadeValue);
      }
      @Nullable RelationshipExporterBuilder relationshipExporterBuilderValue = instance.relationshipExporterBuilder();
      if (relationshipExporterBuilderValue != null) {
        relationshipExporterBuilder(relationshipExporterBuilderValue);
      }
      @Nullable NodePropertyExporterBuilder nodePropertyExporterBuilderValue = instance.nodePropertyExporterBuilder();
      if (nodePropertyExporterBuilderValue != null) {
        nodePropertyExporterBuilder(nodePropertyExporterBuilderValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#databaseId() databaseId} attribute.
     * @param databaseId The value for databaseId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder databaseId(DatabaseId databaseId) {
      this.databaseId = Objects.requireNonNull(databaseId, "databaseId");
      initBits &= ~INIT_BIT_DATABASE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#dependencyResolver() dependencyResolver} attribute.
     * @param dependencyResolver The value for dependencyResolver 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder dependencyResolver(DependencyResolver dependencyResolver) {
      this.dependencyResolver = Objects.requireNonNull(dependencyResolver, "dependencyResolver");
      initBits &= ~INIT_BIT_DEPENDENCY_RESOLVER;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#modelCatalog() modelCatalog} attribute.
     * @param modelCatalog The value for modelCatalog (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder modelCatalog(@Nullable ModelCatalog modelCatalog) {
      this.modelCatalog = modelCatalog;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#log() log} attribute.
     * @param log The value for log 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder log(Log log) {
      this.log = Objects.requireNonNull(log, "log");
      initBits &= ~INIT_BIT_LOG;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#terminationMonitor() terminationMonitor} attribute.
     * @param terminationMonitor The value for terminationMonitor 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder terminationMonitor(TerminationMonitor terminationMonitor) {
      this.terminationMonitor = Objects.requireNonNull(terminationMonitor, "terminationMonitor");
      initBits &= ~INIT_BIT_TERMINATION_MONITOR;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#closeableResourceRegistry() closeableResourceRegistry} attribute.
     * @param closeableResourceRegistry The value for closeableResourceRegistry 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder closeableResourceRegistry(CloseableResourceRegistry closeableResourceRegistry) {
      this.closeableResourceRegistry = Objects.requireNonNull(closeableResourceRegistry, "closeableResourceRegistry");
      initBits &= ~INIT_BIT_CLOSEABLE_RESOURCE_REGISTRY;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#nodeLookup() nodeLookup} attribute.
     * @param nodeLookup The value for nodeLookup 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodeLookup(NodeLookup nodeLookup) {
      this.nodeLookup = Objects.requireNonNull(nodeLookup, "nodeLookup");
      initBits &= ~INIT_BIT_NODE_LOOKUP;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#returnColumns() returnColumns} attribute.
     * @param returnColumns The value for returnColumns 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder returnColumns(ProcedureReturnColumns returnColumns) {
      this.returnColumns = Objects.requireNonNull(returnColumns, "returnColumns");
      initBits &= ~INIT_BIT_RETURN_COLUMNS;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#taskRegistryFactory() taskRegistryFactory} attribute.
     * @param taskRegistryFactory The value for taskRegistryFactory 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder taskRegistryFactory(TaskRegistryFactory taskRegistryFactory) {
      this.taskRegistryFactory = Objects.requireNonNull(taskRegistryFactory, "taskRegistryFactory");
      initBits &= ~INIT_BIT_TASK_REGISTRY_FACTORY;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#userLogRegistryFactory() userLogRegistryFactory} attribute.
     * @param userLogRegistryFactory The value for userLogRegistryFactory 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userLogRegistryFactory(UserLogRegistryFactory userLogRegistryFactory) {
      this.userLogRegistryFactory = Objects.requireNonNull(userLogRegistryFactory, "userLogRegistryFactory");
      initBits &= ~INIT_BIT_USER_LOG_REGISTRY_FACTORY;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#username() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder username(String username) {
      this.username = Objects.requireNonNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#isGdsAdmin() isGdsAdmin} attribute.
     * @param isGdsAdmin The value for isGdsAdmin 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isGdsAdmin(boolean isGdsAdmin) {
      this.isGdsAdmin = isGdsAdmin;
      initBits &= ~INIT_BIT_IS_GDS_ADMIN;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#metricsFacade() metricsFacade} attribute.
     * @param metricsFacade The value for metricsFacade 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder metricsFacade(MetricsFacade metricsFacade) {
      this.metricsFacade = Objects.requireNonNull(metricsFacade, "metricsFacade");
      initBits &= ~INIT_BIT_METRICS_FACADE;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#algorithmsProcedureFacade() algorithmsProcedureFacade} attribute.
     * @param algorithmsProcedureFacade The value for algorithmsProcedureFacade (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder algorithmsProcedureFacade(@Nullable AlgorithmsProcedureFacade algorithmsProcedureFacade) {
      this.algorithmsProcedureFacade = algorithmsProcedureFacade;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#relationshipExporterBuilder() relationshipExporterBuilder} attribute.
     * @param relationshipExporterBuilder The value for relationshipExporterBuilder (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relationshipExporterBuilder(@Nullable RelationshipExporterBuilder relationshipExporterBuilder) {
      this.relationshipExporterBuilder = relationshipExporterBuilder;
      return this;
    }

    /**
     * Initializes the value for the {@link ExecutionContext#nodePropertyExporterBuilder() nodePropertyExporterBuilder} attribute.
     * @param nodePropertyExporterBuilder The value for nodePropertyExporterBuilder (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nodePropertyExporterBuilder(@Nullable NodePropertyExporterBuilder nodePropertyExporterBuilder) {
      this.nodePropertyExporterBuilder = nodePropertyExporterBuilder;
      return this;
    }

    /**
     * Resets the builder to the default empty state, without any value of the attribute initialized. 
     * @return {@code this} builder for use in a chained invocation
     */
    public Builder clear() {
      initBits = 0xfffL;
      databaseId = null;
      dependencyResolver = null;
      modelCatalog = null;
      log = null;
      terminationMonitor = null;
      closeableResourceRegistry = null;
      nodeLookup = null;
      returnColumns = null;
      taskRegistryFactory = null;
      userLogRegistryFactory = null;
      username = null;
      isGdsAdmin = false;
      metricsFacade = null;
      algorithmsProcedureFacade = null;
      relationshipExporterBuilder = null;
      nodePropertyExporterBuilder = null;
      return this;
    }

    /**
     * Builds a new {@link ExecutionContext ExecutionContext}.
     * @return An immutable instance of ExecutionContext
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ExecutionContext build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableExecutionContext(
          null,
          databaseId,
          dependencyResolver,
          modelCatalog,
          log,
          terminationMonitor,
          closeableResourceRegistry,
          nodeLookup,
          returnColumns,
          taskRegistryFactory,
          userLogRegistryFactory,
          username,
          isGdsAdmin,
          metricsFacade,
          algorithmsProcedureFacade,
          relationshipExporterBuilder,
          nodePropertyExporterBuilder);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DATABASE_ID) != 0) attributes.add("databaseId");
      if ((initBits & INIT_BIT_DEPENDENCY_RESOLVER) != 0) attributes.add("dependencyResolver");
      if ((initBits & INIT_BIT_LOG) != 0) attributes.add("log");
      if ((initBits & INIT_BIT_TERMINATION_MONITOR) != 0) attributes.add("terminationMonitor");
      if ((initBits & INIT_BIT_CLOSEABLE_RESOURCE_REGISTRY) != 0) attributes.add("closeableResourceRegistry");
      if ((initBits & INIT_BIT_NODE_LOOKUP) != 0) attributes.add("nodeLookup");
      if ((initBits & INIT_BIT_RETURN_COLUMNS) != 0) attributes.add("returnColumns");
      if ((initBits & INIT_BIT_TASK_REGISTRY_FACTORY) != 0) attributes.add("taskRegistryFactory");
      if ((initBits & INIT_BIT_USER_LOG_REGISTRY_FACTORY) != 0) attributes.add("userLogRegistryFactory");
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_IS_GDS_ADMIN) != 0) attributes.add("isGdsAdmin");
      if ((initBits & INIT_BIT_METRICS_FACADE) != 0) attributes.add("metricsFacade");
      return "Cannot build ExecutionContext, some of required attributes are not set " + attributes;
    }
  }
}
