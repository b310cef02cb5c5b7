package org.neo4j.gds.core.io.file;

/**
 * Facts about an exported graph that its schema does not hold.
 */
public interface GraphInfo {
}
