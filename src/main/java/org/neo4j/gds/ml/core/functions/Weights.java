package org.neo4j.gds.ml.core.functions;

/**
 * The trainable values of a model, held as a tensor.
 */
public final class Weights<T> {

    private final T data;

    public Weights(T data) {
        this.data = data;
    }

    public T data() {
        return data;
    }
}
