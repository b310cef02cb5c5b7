/*
 * Checks the builder of a native-projection factory. It passes the given config and loading
 * context through to the factory and leaves graph dimensions empty when none were set. On build,
 * it reports every required attribute that was not set.
 */
package org.neo4j.gds.projection;

import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.neo4j.common.DependencyResolver;
import org.neo4j.gds.NodeProjections;
import org.neo4j.gds.RelationshipProjections;
import org.neo4j.gds.api.GraphLoaderContext;
import org.neo4j.gds.config.ImmutableGraphProjectFromStoreConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class NativeFactoryBuilderTest {

    @Test
    void buildsFromANativeProjectionConfig() {
        // Empty anonymous implementations of GraphLoaderContext and DependencyResolver are enough,
        // because the test only checks identity.
        var config = ImmutableGraphProjectFromStoreConfig.of("", "g", NodeProjections.all(), RelationshipProjections.of());
        var loadingContext = new GraphLoaderContext() {};
        var dependencyResolver = new DependencyResolver() {};

        var factory = new NativeFactoryBuilder()
            .graphProjectFromStoreConfig(config)
            .loadingContext(loadingContext)
            .dependencyResolver(dependencyResolver)
            .build();

        assertSame(config, factory.graphProjectFromStoreConfig());
        assertSame(loadingContext, factory.loadingContext());
        // graphDimensions was never set, so it stays empty.
        assertEquals(Optional.empty(), factory.graphDimensions());

        // Only loadingContext is set, and the message names both missing attributes at once.
        var missing = assertThrows(IllegalStateException.class, () -> new NativeFactoryBuilder().loadingContext(loadingContext).build());
        assertEquals(
            "Cannot build nativeFactory, some of required attributes are not set [graphProjectFromStoreConfig, dependencyResolver]",
            missing.getMessage()
        );
    }
}
