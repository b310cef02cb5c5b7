package org.neo4j.gds.config;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.api.GraphStore;

/**
 * The keys every configuration accepts.
 */
public interface BaseConfig {

    /**
     * The user to act as, from the key {@code "username"}.
     */
    Optional<String> usernameOverride();

    /**
     * Whether to override access restrictions.
     */
    default boolean sudo() {
        return false;
    }

    /**
     * If disabled, the progress of the computation is not logged.
     */
    default boolean logProgress() {
        return true;
    }

    default Optional<String> clientId() {
        return Optional.empty();
    }

    default Optional<String> clientSecret() {
        return Optional.empty();
    }

    default Optional<String> tenant() {
        return Optional.empty();
    }

    default Collection<String> configKeys() {
        return List.of();
    }

    default Map<String, Object> toMap() {
        return Map.of();
    }

    /**
     * Checks the config against the graph it runs on; throws {@link IllegalArgumentException} naming what is wrong.
     */
    default void graphStoreValidation(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
    }

    static String trim(String value) {
        return value.trim();
    }
}
