/*
 * Holds the parsed settings for writing node properties of a named graph, including write
 * concurrency and optional Arrow connection details. The constructor takes properties, graph name
 * and labels directly, turns the properties into PropertySpec entries, and reads the remaining
 * keys from a Cypher map with interface defaults. Every IllegalArgumentException, including those
 * from the two concurrency checks, is gathered so that all problems are reported in one throw. The
 * nested Builder stores map-backed values under the constructor's keys and calls that constructor,
 * so building and parsing share one path. toMap and configKeys cover only the map-backed keys.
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

import org.neo4j.gds.catalog.UserInputWriteProperties;
import org.neo4j.gds.core.CypherMapAccess;
import org.neo4j.gds.core.CypherMapWrapper;

public final class GraphWriteNodePropertiesConfigImpl implements GraphWriteNodePropertiesConfig {
    private List<UserInputWriteProperties.PropertySpec> nodeProperties;

    private Optional<String> graphName;

    private List<String> nodeLabels;

    private Optional<String> usernameOverride;

    private boolean sudo;

    private boolean logProgress;

    private int concurrency;

    private int writeConcurrency;

    private Optional<WriteConfig.ArrowConnectionInfo> arrowConnectionInfo;

    public GraphWriteNodePropertiesConfigImpl(@NotNull Object nodeProperties,
            @NotNull Optional<String> graphName, @NotNull Object nodeLabels,
            @NotNull CypherMapAccess config) {
        // Errors are gathered instead of thrown at once, so one bad setting does not hide the
        // others.
        var errors = new ArrayList<IllegalArgumentException>();
        try {
            // Unlike the stream config, the property argument is parsed into PropertySpec entries;
            // a null argument is rejected by failOnNull first.
            this.nodeProperties = GraphWriteNodePropertiesConfig.parseNodeProperties(CypherMapAccess.failOnNull("nodeProperties", nodeProperties));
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
            // An absent username stays Optional.empty, and a present one is trimmed before it is
            // stored.
            usernameOverride = CypherMapAccess.failOnNull(
                "username",
                config.getOptional("username", String.class).map(BaseConfig::trim)
    );
} catch (IllegalArgumentException e) {
    errors.add(e);
}
try {
    sudo = config.getBool("sudo", GraphWriteNodePropertiesConfig.super.sudo());
} catch (IllegalArgumentException e) {
    errors.add(e);
}
try {
    logProgress = config.getBool("logProgress", GraphWriteNodePropertiesConfig.super.logProgress());
} catch (IllegalArgumentException e) {
    errors.add(e);
}
try {
    // concurrency and writeConcurrency are read independently, each falling back to its own
    // interface default when its key is missing.
    concurrency = config.getInt("concurrency", GraphWriteNodePropertiesConfig.super.concurrency());
} catch (IllegalArgumentException e) {
    errors.add(e);
}
try {
    writeConcurrency = config.getInt("writeConcurrency", GraphWriteNodePropertiesConfig.super.writeConcurrency());
} catch (IllegalArgumentException e) {
    errors.add(e);
}
try {
    // The map value is read as a plain Object and turned into ArrowConnectionInfo by parse only
    // when the key is present; an absent key yields Optional.empty.
    arrowConnectionInfo = CypherMapAccess.failOnNull(
                "arrowConnectionInfo",
                config.getOptional("arrowConnectionInfo", Object.class).map(WriteConfig.ArrowConnectionInfo::parse)
    );
} catch (IllegalArgumentException e) {
    errors.add(e);
}
try {
    // Both validations run after every field is assigned, concurrency first, so failures from both
    // can appear in one combined exception.
    validateConcurrency();
} catch (IllegalArgumentException e) {
    errors.add(e);
} catch (NullPointerException ignored) {
}
try {
    validateWriteConcurrency();
} catch (IllegalArgumentException e) {
    errors.add(e);
} catch (NullPointerException ignored) {
}
// A single error is rethrown unchanged. Several are joined under the "Multiple errors" header,
// each message on its own tab-indented line.
if (!errors.isEmpty()) {
    if (errors.size() == 1) {
        throw errors.get(0);
    } else {
        var combinedErrorMsg = errors.stream()
                        .map(Throwable::getMessage)
                        .collect(Collectors.joining(
                            System.lineSeparator() + "\t\t\t\t",
                            "Multiple errors in configuration arguments:" + System.lineSeparator() + "\t\t\t\t",
                            ""
            ));
                    var combinedError = new IllegalArgumentException(combinedErrorMsg);
                    // The original exceptions are kept as suppressed, so their stack traces
                    // survive the merge.
                    errors.forEach(combinedError::addSuppressed);
                    throw combinedError;
                }
            }
        }

        @Override
public List<UserInputWriteProperties.PropertySpec> nodeProperties() {
    return nodeProperties;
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
    // Unlike the stream config, the key list adds writeConcurrency and arrowConnectionInfo and has
    // no listNodeLabels.
    return Arrays.asList("username", "sudo", "logProgress", "concurrency", "writeConcurrency", "arrowConnectionInfo");
}

@Override
public Map<String, Object> toMap() {
    // Insertion order is kept. Username and connection info appear only when present, and the
    // connection info is written in the map form returned by ArrowConnectionInfo.toMap rather than
    // as the object.
    Map<String, Object> map = new LinkedHashMap<>();
    usernameOverride().ifPresent(username -> map.put("username", username));
    map.put("sudo", sudo());
    map.put("logProgress", logProgress());
    map.put("concurrency", concurrency());
    map.put("writeConcurrency", writeConcurrency());
    arrowConnectionInfo().ifPresent(arrowConnectionInfo -> map.put("arrowConnectionInfo", WriteConfig.ArrowConnectionInfo.toMap(arrowConnectionInfo)));
    return map;
}

@Override
public int concurrency() {
    return concurrency;
}

@Override
public int writeConcurrency() {
    return writeConcurrency;
}

@Override
public Optional<WriteConfig.ArrowConnectionInfo> arrowConnectionInfo() {
    return arrowConnectionInfo;
}

public static Builder builder() {
    return new Builder();
}

public static final class Builder {
    /**
     * Map-backed settings keyed by the names the constructor reads; unset keys take their defaults
     * when build() runs.
     */
    private final Map<String, Object> config;

    /**
     * Passed straight to the constructor; if they are never set, they stay null and meet its
     * failOnNull checks.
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
     * Copies each value from an existing config. The Optional<ArrowConnectionInfo> is cast to
     * Object, so the Object overload stores the Optional itself, empty or not, under
     * arrowConnectionInfo.
     */
    public static Builder from(GraphWriteNodePropertiesConfig baseConfig) {
        var builder = new Builder();
        builder.nodeProperties(baseConfig.nodeProperties());
        builder.graphName(baseConfig.graphName());
        builder.nodeLabels(baseConfig.nodeLabels());
        builder.usernameOverride(baseConfig.usernameOverride());
        builder.sudo(baseConfig.sudo());
        builder.logProgress(baseConfig.logProgress());
        builder.concurrency(baseConfig.concurrency());
        builder.writeConcurrency(baseConfig.writeConcurrency());
        builder.arrowConnectionInfo((Object) baseConfig.arrowConnectionInfo());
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

    public Builder usernameOverride(String usernameOverride) {
        this.config.put("username", usernameOverride);
        return this;
    }

    public Builder usernameOverride(Optional<String> usernameOverride) {
        // An empty Optional leaves any earlier username in place.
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

    public Builder writeConcurrency(int writeConcurrency) {
        this.config.put("writeConcurrency", writeConcurrency);
        return this;
    }

    /**
     * Stores the raw value; ArrowConnectionInfo.parse reads it only when build() runs the
     * constructor.
     */
    public Builder arrowConnectionInfo(Object arrowConnectionInfo) {
        this.config.put("arrowConnectionInfo", arrowConnectionInfo);
        return this;
    }

    /**
     * An empty Optional leaves the key unset, so the constructor treats it as absent and keeps
     * Optional.empty.
     */
    public Builder arrowConnectionInfo(Optional<Object> arrowConnectionInfo) {
        arrowConnectionInfo.ifPresent(actualarrowConnectionInfo -> this.config.put("arrowConnectionInfo", actualarrowConnectionInfo));
        return this;
    }

    public GraphWriteNodePropertiesConfig build() {
        // Wraps the collected map so the constructor applies its full parsing and validation; each
        // call returns a new instance.
        var config = CypherMapWrapper.create(this.config);
        return new GraphWriteNodePropertiesConfigImpl(
            nodeProperties,
            graphName,
            nodeLabels,
            config
        );
    }
}
}
