/*
 * Holds the parsed settings for streaming node properties of a named graph, and reports bad input
 * all at once. The constructor takes three values directly (properties, graph name, labels) and
 * reads the rest from a Cypher map, using the interface defaults for missing keys. Each step that
 * throws IllegalArgumentException is recorded instead of stopping the constructor, so every
 * problem surfaces together. The nested Builder collects the map-backed settings in a HashMap and
 * passes them to that same constructor, so built instances go through the same checks as parsed
 * ones.
 */
package org.neo4j.gds.config;

import com.neo4j.gds.shaded.org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;

public final class GraphStreamNodePropertiesConfigImpl implements GraphStreamNodePropertiesConfig {
    private List<String> nodeProperties;

    private boolean listNodeLabels;

    private Optional<String> graphName;

    private List<String> nodeLabels;

    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private int concurrency;

    public GraphStreamNodePropertiesConfigImpl(@NotNull Object nodeProperties,
            @NotNull Optional<String> graphName, @NotNull Object nodeLabels,
            @NotNull CypherMapAccess config) {
        // Collects every IllegalArgumentException so later settings are still parsed after an
        // earlier one fails; whether to throw is decided once, at the end.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // A null argument is rejected by failOnNull before parsing into a list of property
            // names; this value never comes from the map.
            this.nodeProperties = GraphExportNodePropertiesConfig.parseNodeProperties(CypherMapAccess.failOnNull("nodeProperties", nodeProperties));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // A missing key keeps the interface default; the qualified super call reaches that
            // default even though this class overrides listNodeLabels().
            listNodeLabels = config.getBool("listNodeLabels", GraphStreamNodePropertiesConfig.super.listNodeLabels());
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }

        try {
            this.graphName = CypherMapAccess.failOnNull("graphName", graphName);
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            this.nodeLabels = GraphNodePropertiesConfig.parseNodeLabels(CypherMapAccess.failOnNull("nodeLabels", nodeLabels));
        } catch (IllegalArgumentException e) {
            errors.add(e);
        }
        try {
            // An absent username becomes Optional.empty, and a present one is trimmed by
            // BaseConfig::trim before it is stored.
            usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional("username", String.class).map(BaseConfig::trim)
    );
} catch (IllegalArgumentException e) {
    errors.add(e);
}
try {
    sudo = config.getBool("sudo", GraphStreamNodePropertiesConfig.super.sudo());
} catch (IllegalArgumentException e) {
    errors.add(e);
}
try {
    logProgress = config.getBool("logProgress", GraphStreamNodePropertiesConfig.super.logProgress());
} catch (IllegalArgumentException e) {
    errors.add(e);
}
try {
    // Concurrency must be assigned before validateConcurrency runs below, since that check reads
    // the stored value.
    concurrency = config.getInt("concurrency", GraphStreamNodePropertiesConfig.super.concurrency());
} catch (IllegalArgumentException e) {
    errors.add(e);
}
try {
    // A NullPointerException from this check is dropped rather than added to the error list.
    validateConcurrency();
} catch (IllegalArgumentException e) {
    errors.add(e);
} catch (NullPointerException ignored) {
}
// A single error is rethrown unchanged; two or more are merged into one exception.
if (!errors.isEmpty()) {
    if (errors.size() == 1) {
        throw errors.get(0);
    } else {
        // With errors "a" and "b", the message is the header line, then "\t\t\t\ta" and
        // "\t\t\t\tb", each on its own line.
        var combinedErrorMsg = errors.stream()
                        .map(Throwable::getMessage)
                        .collect(Collectors.joining(
                            System.lineSeparator() + "\t\t\t\t",
                            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                            ""
            ));
                    var combinedError = new IllegalArgumentException(combinedErrorMsg);
                    // Each original exception is attached as suppressed, so its stack trace is
                    // kept under the combined one.
                    errors.forEach(combinedError::addSuppressed);
                    throw combinedError;
                }
            }
        }

        @Override
public List<String> nodeProperties() {
    return nodeProperties;
}

@Override
public boolean listNodeLabels() {
    return listNodeLabels;
}

@Override
public Optional<String> graphName() {
    return graphName;
}

@Override
public List<String> nodeLabels() {
    return nodeLabels;
}

@Override
public Optional<String> usernameOverride() {
    return usernameOverride;
}

@Override
public boolean sudo() {
    return sudo;
}

@Override
public boolean logProgress() {
    return logProgress;
}

@Override
public Collection<String> configKeys() {
    // Lists only the keys read from the map; nodeProperties, graphName and nodeLabels arrive as
    // constructor arguments and do not appear here.
    return Arrays.asList("listNodeLabels", "username", "sudo", "logProgress", "concurrency");
}

@Override
public Map<String, Object> toMap() {
    // A LinkedHashMap keeps the entries in insertion order. Username is added only when present,
    // and the constructor arguments are left out, matching configKeys.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("listNodeLabels", listNodeLabels());
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    map.put("concurrency", concurrency());
    return map;
}

@Override
public int concurrency() {
    return concurrency;
}

public static Builder builder() {
    return new Builder();
}

public static final class Builder {
    /**
     * Map-backed settings, stored under the same keys the constructor reads; any key never set
     * falls back to its default at build time.
     */
    private final Map<String, Object> config;

    /**
     * These three go straight to the constructor; if they are never set, they stay null and reach
     * its failOnNull checks.
     */
    @NotNull
    private Object nodeProperties;

    @NotNull
    private Optional<String> graphName;

    @NotNull
    private Object nodeLabels;

    public Builder() {
        this.config = new HashMap<>();
    }

    /**
     * Copies every value from an existing config so one setting can be changed and rebuilt.
     * nodeProperties and nodeLabels are passed as already parsed lists, and the constructor parses
     * them again.
     */
    public static Builder from(GraphStreamNodePropertiesConfig baseConfig) {
        var builder = new Builder();
        builder.nodeProperties(baseConfig.nodeProperties());
        builder.listNodeLabels(baseConfig.listNodeLabels());
        builder.graphName(baseConfig.graphName());
        builder.nodeLabels(baseConfig.nodeLabels());
        builder.usernameOverride(baseConfig.usernameOverride());
        builder.sudo(baseConfig.sudo());
        builder.logProgress(baseConfig.logProgress());
        builder.concurrency(baseConfig.concurrency());
        return builder;
    }

    public Builder nodeProperties(Object nodeProperties) {
        this.nodeProperties = nodeProperties;
        return this;
    }

    public Builder graphName(Optional<String> graphName) {
        this.graphName = graphName;
        return this;
    }

    public Builder nodeLabels(Object nodeLabels) {
        this.nodeLabels = nodeLabels;
        return this;
    }

    public Builder listNodeLabels(boolean listNodeLabels) {
        this.config.put("listNodeLabels", listNodeLabels);
        return this;
    }

    public Builder usernameOverride(String usernameOverride) {
        this.config.put("username", usernameOverride);
        return this;
    }

    /**
     * An empty Optional leaves any earlier username in the map rather than clearing it.
     */
    public Builder usernameOverride(Optional<String> usernameOverride) {
        usernameOverride.ifPresent(actualusernameOverride -> this.config.put("username", actualusernameOverride));
        return this;
    }

    public Builder sudo(boolean sudo) {
        this.config.put("sudo", sudo);
        return this;
    }

    public Builder logProgress(boolean logProgress) {
        this.config.put("logProgress", logProgress);
        return this;
    }

    public Builder concurrency(int concurrency) {
        this.config.put("concurrency", concurrency);
        return this;
    }

    public GraphStreamNodePropertiesConfig build() {
        // Wraps the collected map so build() runs the full parsing and validation; each call
        // creates a new instance, so the builder can be reused.
        var config = CypherMapWrapper.create(this.config);
        return new GraphStreamNodePropertiesConfigImpl(
            nodeProperties,
            graphName,
            nodeLabels,
            config
        );
    }
}
}
