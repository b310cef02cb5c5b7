package org.neo4j.gds.config;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import org.neo4j.gds.core.concurrency.Concurrency;

/**
 * The graph and node labels of a node-property catalog operation; the older form, with concurrency as an {@code int}.
 */
public interface GraphNodePropertiesConfig extends BaseConfig {

    Optional<String> graphName();

    List<String> nodeLabels();

    default int concurrency() {
        return ConcurrencyConfig.DEFAULT_CONCURRENCY;
    }

    default void validateConcurrency() {
        ConcurrencyConfig.requirePositive("concurrency", new Concurrency(concurrency()));
    }

    /**
     * A name or a list of names; {@code "*"} stands for all labels.
     */
    static List<String> parseNodeLabels(Object userInput) {
        return parseNames("nodeLabels", userInput);
    }

    /**
     * A name or a list of names, none of them blank.
     */
    static List<String> parseNames(String key, Object userInput) {
        if (userInput instanceof String) {
            return List.of(NameValidation.requireNonBlank(key, (String) userInput));
        }
        if (userInput instanceof Collection && ((Collection<?>) userInput).stream().allMatch(name -> name instanceof String)) {
            return ((Collection<?>) userInput).stream()
                .map(name -> NameValidation.requireNonBlank(key, (String) name))
                .collect(Collectors.toList());
        }
        throw new IllegalArgumentException(String.format(
            Locale.ENGLISH,
            "Expected `%s` as a String or a List of Strings, but got `%s`.",
            key,
            userInput
        ));
    }
}
