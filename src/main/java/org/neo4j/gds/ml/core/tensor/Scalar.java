/*
 * An empty final class, used as the tensor type of a linear regression bias.
 */
package org.neo4j.gds.ml.core.tensor;

public final class Scalar {
}
