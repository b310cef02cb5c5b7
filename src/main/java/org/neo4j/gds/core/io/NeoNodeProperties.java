package org.neo4j.gds.core.io;

import java.util.Map;
import java.util.function.LongFunction;

/**
 * Node properties read from the database by key: each maps a node id to its value.
 */
public interface NeoNodeProperties {

    Map<String, LongFunction<Object>> neoNodeProperties();
}
