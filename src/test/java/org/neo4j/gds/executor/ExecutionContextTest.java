/*
 * Checks that an `ExecutionContext` built without a model catalog can be copied with one through
 * `withModelCatalog`. The copy keeps every other field, and equality between contexts depends on
 * the catalog.
 */
package org.neo4j.gds.executor;

import org.junit.jupiter.api.Test;
import org.neo4j.common.DependencyResolver;
import org.neo4j.gds.api.CloseableResourceRegistry;
import org.neo4j.gds.api.DatabaseId;
import org.neo4j.gds.api.NodeLookup;
import org.neo4j.gds.api.ProcedureReturnColumns;
import org.neo4j.gds.core.model.ModelCatalog;
import org.neo4j.gds.core.utils.progress.TaskRegistryFactory;
import org.neo4j.gds.core.utils.warnings.UserLogRegistryFactory;
import org.neo4j.gds.logging.Log;
import org.neo4j.gds.metrics.MetricsFacade;
import org.neo4j.gds.termination.TerminationMonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class ExecutionContextTest {

    @Test
    void isBuiltAndCopiedWithAModelCatalog() {
        var databaseId = new DatabaseId();
        // Every field is set except the model catalog, which stays null; the anonymous instances
        // exist only so they can be compared by identity.
        var context = ImmutableExecutionContext.builder()
            .databaseId(databaseId)
            .dependencyResolver(new DependencyResolver() {})
            .log(new Log() {})
            .terminationMonitor(new TerminationMonitor() {})
            .closeableResourceRegistry(new CloseableResourceRegistry() {})
            .nodeLookup(new NodeLookup() {})
            .returnColumns(new ProcedureReturnColumns() {})
            .taskRegistryFactory(new TaskRegistryFactory() {})
            .userLogRegistryFactory(new UserLogRegistryFactory() {})
            .username("alice")
            .isGdsAdmin(false)
            .metricsFacade(new MetricsFacade() {})
            .build();
        var catalog = new ModelCatalog() {};

        // `withModelCatalog` returns a new context, and the assertions below show that the
        // original still has a null catalog.
        ExecutionContext withCatalog = context.withModelCatalog(catalog);

        assertNull(context.modelCatalog());
        assertSame(catalog, withCatalog.modelCatalog());
        // The copy keeps the same database id object, username and log instance.
        assertSame(databaseId, withCatalog.databaseId());
        assertEquals("alice", withCatalog.username());
        assertSame(context.log(), withCatalog.log());
        // Contexts compare by their field values: they differ only in the catalog, and setting the
        // catalog back to null gives a context equal to the original.
        assertNotEquals(context, withCatalog);
        assertEquals(context, withCatalog.withModelCatalog(null));
    }
}
