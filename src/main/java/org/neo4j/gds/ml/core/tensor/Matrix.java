package org.neo4j.gds.ml.core.tensor;

/**
 * A matrix of doubles; here only its number of columns.
 */
public final class Matrix {

    private final int cols;

    public Matrix(int cols) {
        this.cols = cols;
    }

    public int cols() {
        return cols;
    }
}
