package org.neo4j.gds.core.utils.warnings;

/**
 * Makes the registries that keep the warnings meant for a user.
 */
public interface UserLogRegistryFactory {
}
