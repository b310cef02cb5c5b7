/*
 * Checks the catalog configs of this package, creating each from positional arguments and a
 * CypherMapWrapper of options or from generated immutable factories. It covers node property
 * streaming with its concurrency bound, node property writes with renaming and an optional remote
 * connection that toString masks but toMap and Builder.from keep whole, and the names used to
 * stream or remove graph properties and delete relationships.
 */
package org.neo4j.gds.config;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.catalog.UserInputWriteProperties;
import org.neo4j.gds.core.CypherMapWrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The older catalog configs, which read concurrency as an {@code int}.
 */
class CatalogConfigsTest {

    @Test
    void streamsNodeProperties() {
        // A single property name becomes a one-element list, and concurrency comes back as a plain
        // int.
        var config = GraphStreamNodePropertiesConfig.of("g", "age", List.of("A", "B"), CypherMapWrapper.create(Map.of("concurrency", 3)));

        assertEquals(List.of("age"), config.nodeProperties());
        assertEquals(List.of("A", "B"), config.nodeLabels());
        assertEquals(3, config.concurrency());
        // listNodeLabels is not set, so it is false.
        assertFalse(config.listNodeLabels());
        // Concurrency 0 is below the minimum of 1 and must be rejected.
        assertEquals(
            "The value of `concurrency` must be at least 1, but was `0`.",
            assertThrows(
                IllegalArgumentException.class,
                () -> GraphStreamNodePropertiesConfig.of("g", "age", "*", CypherMapWrapper.create(Map.of("concurrency", 0)))
            ).getMessage()
        );
    }

    @Test
    void writesNodePropertiesToARemoteDatabase() {
        // The connection option is a nested map with host, port and token; useEncryption is left
        // out.
        var connection = Map.<String, Object>of("hostname", "localhost", "port", 8491, "bearerToken", "token");
        var config = new GraphWriteNodePropertiesConfigImpl(
            Map.of("score", "rank"),
            Optional.of("g"),
            "*",
            CypherMapWrapper.create(Map.of("arrowConnectionInfo", connection))
        );

        assertEquals(List.of(new UserInputWriteProperties.PropertySpec("score", "rank")), config.nodeProperties());
        var connectionInfo = config.arrowConnectionInfo().orElseThrow();
        assertEquals("localhost", connectionInfo.hostname());
        // useEncryption was not given, and the test expects it to default to true.
        assertTrue(connectionInfo.useEncryption());
        // toString must hide the token behind asterisks.
        assertEquals("ArrowConnectionInfo{hostname=localhost, port=8491, bearerToken=****, useEncryption=true}", connectionInfo.toString());
        // toMap keeps the real token and adds the defaulted useEncryption.
        assertEquals(
            Map.of("hostname", "localhost", "port", 8491, "bearerToken", "token", "useEncryption", true),
            config.toMap().get("arrowConnectionInfo")
        );

        // Copying through Builder.from must keep the connection info.
        var copy = GraphWriteNodePropertiesConfigImpl.Builder.from(config).build();
        assertEquals(config.arrowConnectionInfo(), copy.arrowConnectionInfo());
        var withoutConnection = new GraphWriteNodePropertiesConfigImpl("score", Optional.of("g"), "*", CypherMapWrapper.create(Map.of()));
        // Without the option, the copy must report the connection info as absent.
        assertTrue(GraphWriteNodePropertiesConfigImpl.Builder.from(withoutConnection).build().arrowConnectionInfo().isEmpty());

        // A plain string is not a valid connection map and must be rejected.
        assertThrows(
            IllegalArgumentException.class,
            () -> new GraphWriteNodePropertiesConfigImpl("score", Optional.of("g"), "*", CypherMapWrapper.create(Map.of("arrowConnectionInfo", "localhost")))
        );
    }

    @Test
    void namesGraphPropertiesAndRelationshipsToDelete() {
        var stream = ImmutableGraphStreamGraphPropertiesConfig.of("g", "density");
        var remove = ImmutableGraphRemoveGraphPropertiesConfig.builder().graphName("g").graphProperty("density").build();
        var delete = ImmutableDeleteRelationshipsConfig.of("g", "KNOWS");

        assertEquals(Optional.of("g"), stream.graphName());
        // logProgress is not set, so it reports true.
        assertTrue(stream.logProgress());
        assertEquals("density", remove.graphProperty());
        assertEquals("KNOWS", delete.relationshipType());
        // relationshipType is required, so building with only a graph name fails.
        assertThrows(IllegalStateException.class, () -> ImmutableDeleteRelationshipsConfig.builder().graphName("g").build());
    }
}
