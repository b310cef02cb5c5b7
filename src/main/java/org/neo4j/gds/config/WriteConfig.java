package org.neo4j.gds.config;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.neo4j.gds.NodeLabel;
import org.neo4j.gds.RelationshipType;
import org.neo4j.gds.annotation.ValueClass;
import org.neo4j.gds.api.GraphStore;
import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.core.concurrency.Concurrency;

public interface WriteConfig extends BaseConfig, ConcurrencyConfig, JobIdConfig {

    default Concurrency writeConcurrency() {
        return concurrency();
    }

    /**
     * If true, the results go to the result store instead of the database.
     */
    default boolean writeToResultStore() {
        return false;
    }

    default void validateWriteConcurrency() {
        ConcurrencyConfig.requirePositive("writeConcurrency", writeConcurrency());
    }

    default void validateGraphIsSuitableForWrite(
        GraphStore graphStore,
        Collection<NodeLabel> selectedLabels,
        Collection<RelationshipType> selectedRelationshipTypes
    ) {
        requireWritable(graphStore, writeToResultStore());
    }

    /**
     * The check of {@link #validateGraphIsSuitableForWrite}, for configs outside this chain.
     */
    static void requireWritable(GraphStore graphStore, boolean writeToResultStore) {
        var capabilities = graphStore.capabilities();
        if (!writeToResultStore && !capabilities.canWriteToDatabase() && !capabilities.canWriteToRemoteDatabase()) {
            throw new IllegalArgumentException("The provided graph does not support `write` execution mode.");
        }
    }

    /**
     * Where and how to reach a remote database that results are written to.
     */
    @ValueClass
    interface ArrowConnectionInfo {

        String hostname();

        int port();

        String bearerToken();

        default boolean useEncryption() {
            return true;
        }

        /**
         * Reads a map with the keys {@code hostname}, {@code port}, {@code bearerToken} and {@code useEncryption}, or
         * takes a connection as it is; an {@link Optional}, as the builders hand it back, is unwrapped, and an empty one
         * gives {@code null}.
         */
        static ArrowConnectionInfo parse(Object input) {
            Object value = input instanceof Optional ? ((Optional<?>) input).orElse(null) : input;
            if (value == null || value instanceof ArrowConnectionInfo) {
                return (ArrowConnectionInfo) value;
            }
            if (!(value instanceof Map)) {
                throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "Expected `arrowConnectionInfo` as a map, but got `%s`.",
                    value
                ));
            }
            @SuppressWarnings("unchecked")
            var map = CypherMapWrapper.create((Map<String, Object>) value);
            var builder = ImmutableArrowConnectionInfo.builder()
                .hostname(map.requireString("hostname"))
                .port(map.requireInt("port"))
                .bearerToken(map.requireString("bearerToken"));
            map.getOptional("useEncryption", Boolean.class).ifPresent(builder::useEncryption);
            return builder.build();
        }

        static Map<String, Object> toMap(ArrowConnectionInfo connectionInfo) {
            var map = new LinkedHashMap<String, Object>();
            map.put("hostname", connectionInfo.hostname());
            map.put("port", connectionInfo.port());
            map.put("bearerToken", connectionInfo.bearerToken());
            map.put("useEncryption", connectionInfo.useEncryption());
            return map;
        }
    }
}
