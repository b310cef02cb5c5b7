package org.neo4j.gds;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties loaded for one element of a projection, or for all of them.
 */
public record PropertyMappings(List<PropertyMapping> mappings) {

    public PropertyMappings {
        mappings = List.copyOf(mappings);
    }

    public static PropertyMappings of(PropertyMapping... mappings) {
        return new PropertyMappings(List.of(mappings));
    }

    public boolean isEmpty() {
        return mappings.isEmpty();
    }

    /**
     * These mappings followed by those of the others whose property keys they lack.
     */
    public PropertyMappings mergeWith(PropertyMappings other) {
        var merged = new ArrayList<>(mappings);
        other.mappings.stream()
            .filter(mapping -> mappings.stream().noneMatch(existing -> existing.propertyKey().equals(mapping.propertyKey())))
            .forEach(merged::add);
        return new PropertyMappings(merged);
    }
}
