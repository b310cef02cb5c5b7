/*
 * Stand-in for the host database's org.neo4j.common.DependencyResolver, through which its services are looked up;
 * the library only hands it on, so it has no members here.
 */
package org.neo4j.common;

public interface DependencyResolver {
}
