package org.neo4j.gds.core.loading;

/**
 * Compresses double values into bytes.
 */
public abstract class DoubleCodec {

    /**
     * What compressing one value gave: the value, its bytes, the value read back, and the size, kind and description
     * of the compression.
     */
    public interface CompressionInfo {
        double input();

        byte[] compressed();

        double decompressed();

        int compressedSize();

        int compressedType();

        String compressionDescription();
    }
}
