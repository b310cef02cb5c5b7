/*
 * Config for writing chosen node properties of a catalog graph. UserInputWriteProperties parses
 * the property specs from user input, and the write concurrency falls back to the general
 * concurrency. An optional Arrow connection describes a remote database to write to.
 */
package org.neo4j.gds.config;

import java.util.List;
import java.util.Optional;

import org.neo4j.gds.catalog.UserInputWriteProperties;
import org.neo4j.gds.core.concurrency.Concurrency;

public interface GraphWriteNodePropertiesConfig extends GraphNodePropertiesConfig {

    List<UserInputWriteProperties.PropertySpec> nodeProperties();

    default int writeConcurrency() {
        return concurrency();
    }

    default void validateWriteConcurrency() {
        // Wraps the int so that the shared check in ConcurrencyConfig.requirePositive applies
        // under the key writeConcurrency.
        ConcurrencyConfig.requirePositive("writeConcurrency", new Concurrency(writeConcurrency()));
    }

    Optional<WriteConfig.ArrowConnectionInfo> arrowConnectionInfo();

    static List<UserInputWriteProperties.PropertySpec> parseNodeProperties(Object userInput) {
        return UserInputWriteProperties.parse(userInput, "nodeProperties");
    }
}
