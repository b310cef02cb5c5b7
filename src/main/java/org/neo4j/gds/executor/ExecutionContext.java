/*
 * Gives a procedure call everything it runs with, through accessors alone: the host's database id
 * and dependency resolver, the user and whether they are an admin, logging, termination, metrics,
 * registries and return columns. Four accessors are nullable, so a given context may lack them.
 */
package org.neo4j.gds.executor;

import com.neo4j.gds.shaded.org.jetbrains.annotations.Nullable;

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

/**
 * Everything a procedure call runs with: the database and user, the services of the host database, the catalogs,
 * registries and exporters of the library.
 */
public interface ExecutionContext {

    DatabaseId databaseId();

    DependencyResolver dependencyResolver();

    /**
     * May be null, so code that reads models must check before using it.
     */
    @Nullable ModelCatalog modelCatalog();

    Log log();

    TerminationMonitor terminationMonitor();

    CloseableResourceRegistry closeableResourceRegistry();

    NodeLookup nodeLookup();

    ProcedureReturnColumns returnColumns();

    TaskRegistryFactory taskRegistryFactory();

    UserLogRegistryFactory userLogRegistryFactory();

    String username();

    boolean isGdsAdmin();

    MetricsFacade metricsFacade();

    @Nullable AlgorithmsProcedureFacade algorithmsProcedureFacade();

    /**
     * Either exporter builder may be null, so writing code has to check before it exports.
     */
    @Nullable RelationshipExporterBuilder relationshipExporterBuilder();

    @Nullable NodePropertyExporterBuilder nodePropertyExporterBuilder();

    /**
     * Each with method takes a value for one nullable member, null included, and returns an
     * ExecutionContext.
     */
    ExecutionContext withModelCatalog(@Nullable ModelCatalog modelCatalog);

    ExecutionContext withRelationshipExporterBuilder(@Nullable RelationshipExporterBuilder relationshipExporterBuilder);

    ExecutionContext withNodePropertyExporterBuilder(@Nullable NodePropertyExporterBuilder nodePropertyExporterBuilder);
}
