/*
 * Stand-in for the host database's description of a property index, which the library cannot ship; the library only
 * carries it, so it has no members.
 */
package org.neo4j.internal.schema;

public interface IndexDescriptor {
}
