/*
 * Names a node label, with "*" folded into the shared ALL_NODES instance; equality and hashing use
 * only the name, so labels work as map and set keys.
 */
package org.neo4j.gds;

/**
 * A node label by name; {@code "*"} stands for all labels.
 */
public final class NodeLabel {

    public static final NodeLabel ALL_NODES = new NodeLabel("*");

    private final String name;

    private NodeLabel(String name) {
        this.name = name;
    }

    public static NodeLabel of(String name) {
        // A name of "*" always returns ALL_NODES; any other name, say "Person", gets a new
        // instance that equals every other "Person" label.
        return "*".equals(name) ? ALL_NODES : new NodeLabel(name);
    }

    public String name() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodeLabel && name.equals(((NodeLabel) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
