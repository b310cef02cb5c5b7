package org.neo4j.gds.projection;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.neo4j.common.DependencyResolver;
import org.neo4j.gds.api.GraphLoaderContext;
import org.neo4j.gds.core.GraphDimensions;

@Generated(from = "NativeFactory.nativeFactory", generator = "Immutables")
public final class NativeFactoryBuilder {
private static final long INIT_BIT_GRAPH_PROJECT_FROM_STORE_CONFIG = 0x1L;
private static final long INIT_BIT_LOADING_CONTEXT = 0x2L;
private static final long INIT_BIT_DEPENDENCY_RESOLVER = 0x4L;
// Each set bit marks a required attribute that has not been set yet
private long initBits = 0x7L;

private GraphProjectFromStoreConfig graphProjectFromStoreConfig;
private GraphLoaderContext loadingContext;
private Optional<GraphDimensions> graphDimensions = Optional.empty();
private DependencyResolver dependencyResolver;

public final NativeFactoryBuilder graphProjectFromStoreConfig(GraphProjectFromStoreConfig graphProjectFromStoreConfig) {
 this.graphProjectFromStoreConfig = Objects.requireNonNull(graphProjectFromStoreConfig, "graphProjectFromStoreConfig");
initBits &= ~INIT_BIT_GRAPH_PROJECT_FROM_STORE_CONFIG;
return this;
}

public final NativeFactoryBuilder loadingContext(GraphLoaderContext loadingContext) {
 this.loadingContext = Objects.requireNonNull(loadingContext, "loadingContext");
initBits &= ~INIT_BIT_LOADING_CONTEXT;
return this;
}

public final NativeFactoryBuilder graphDimensions(GraphDimensions graphDimensions) {
 this.graphDimensions = Optional.of(graphDimensions);
return this;
}

public final NativeFactoryBuilder graphDimensions(Optional<? extends GraphDimensions> graphDimensions) {
 this.graphDimensions = (Optional<GraphDimensions>) Objects.requireNonNull(graphDimensions, "graphDimensions");
return this;
}

public final NativeFactoryBuilder dependencyResolver(DependencyResolver dependencyResolver) {
 this.dependencyResolver = Objects.requireNonNull(dependencyResolver, "dependencyResolver");
initBits &= ~INIT_BIT_DEPENDENCY_RESOLVER;
return this;
}

public NativeFactory build() {
 checkRequiredAttributes();
 return NativeFactory.nativeFactory(graphProjectFromStoreConfig, loadingContext, graphDimensions, dependencyResolver);
}

private boolean graphProjectFromStoreConfigIsSet() {
 return (initBits & INIT_BIT_GRAPH_PROJECT_FROM_STORE_CONFIG) == 0;
}

private boolean loadingContextIsSet() {
 return (initBits & INIT_BIT_LOADING_CONTEXT) == 0;
}

private boolean dependencyResolverIsSet() {
 return (initBits & INIT_BIT_DEPENDENCY_RESOLVER) == 0;
}

private void checkRequiredAttributes() {
 if (initBits != 0) {
 throw new IllegalStateException(formatRequiredAttributesMessage());
 }
}

private String formatRequiredAttributesMessage() {
 List<String> attributes = new ArrayList<>();
 if (!graphProjectFromStoreConfigIsSet()) attributes.add("graphProjectFromStoreConfig");
 if (!loadingContextIsSet()) attributes.add("loadingContext");
 if (!dependencyResolverIsSet()) attributes.add("dependencyResolver");
 return "Cannot build nativeFactory, some of required attributes are not set " + attributes;
}
}
