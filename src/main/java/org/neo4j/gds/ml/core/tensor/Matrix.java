package org.neo4j.gds.ml.core.tensor;

import java.util.Locale;

/**
 * A matrix of doubles, stored row by row.
 */
public final class Matrix {

    private final double[] data;
    private final int cols;

    public Matrix(double[] data, int rows, int cols) {
        if (rows < 0 || cols < 0 || (long) rows * cols != data.length) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "A %d x %d matrix needs %d values, but got %d.",
                rows,
                cols,
                (long) rows * cols,
                data.length
            ));
        }
        this.data = data;
        this.cols = cols;
    }

    public int cols() {
        return cols;
    }
}
