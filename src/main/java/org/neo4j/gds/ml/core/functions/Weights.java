package org.neo4j.gds.ml.core.functions;

import java.util.Objects;

/**
 * The trainable values of a model, held as a tensor.
 */
public final class Weights<T> {

    private final T data;

    public Weights(T data) {
        this.data = Objects.requireNonNull(data, "data");
    }

    public T data() {
        return data;
    }
}
