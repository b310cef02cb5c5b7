package org.neo4j.gds.projection;

import java.util.Optional;

import org.neo4j.common.DependencyResolver;
import org.neo4j.gds.api.GraphLoaderContext;
import org.neo4j.gds.core.GraphDimensions;

/**
 * What a graph store is built from for a native projection: its config, the loading context, the sizes of the graph
 * when they are known beforehand, and the database's services.
 */
public record NativeFactory(
    GraphProjectFromStoreConfig graphProjectFromStoreConfig,
    GraphLoaderContext loadingContext,
    Optional<GraphDimensions> graphDimensions,
    DependencyResolver dependencyResolver
) {

    public static NativeFactory nativeFactory(
        GraphProjectFromStoreConfig graphProjectFromStoreConfig,
        GraphLoaderContext loadingContext,
        Optional<GraphDimensions> graphDimensions,
        DependencyResolver dependencyResolver
    ) {
        return new NativeFactory(graphProjectFromStoreConfig, loadingContext, graphDimensions, dependencyResolver);
    }
}
