/*
 * Checks that the compatibility records, Java info, version info, major-minor version and log
 * message, build to equal values through builder or factory, with their optional parts empty when
 * not set.
 */
package org.neo4j.gds.compat;

import java.util.Optional;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class CompatRecordsTest {

    @Test
    void compatRecordsAreBuiltAndCompared() {
        var java = ImmutableJavaInfo.builder().javaVendor("vendor").javaVersion("17").javaHome("/opt/jdk").build();
        assertEquals(ImmutableJavaInfo.of("vendor", "17", "/opt/jdk"), java);

        // Empty anonymous error info; only whether it is the value inside the Optional is
        // compared.
        ProxyUtil.ErrorInfo failure = new ProxyUtil.ErrorInfo() {};
        var version = ImmutableNeo4jVersionInfo.builder().neo4jVersion(Neo4jVersion.V_5).build();
        assertEquals(Optional.empty(), version.error());
        assertEquals(Optional.of(failure), ImmutableNeo4jVersionInfo.of(Neo4jVersion.V_5, failure).error());

        assertEquals(ImmutableMajorMinorVersion.of(5, 20), ImmutableMajorMinorVersion.builder().major(5).minor(20).build());
        // Only the minor differs, 2 against 20, and that alone must break equality.
        assertNotEquals(ImmutableMajorMinorVersion.of(5, 2), ImmutableMajorMinorVersion.of(5, 20));

        var message = ImmutableLogMessage.builder().logLevel(ProxyUtil.LogLevel.WARN).message("no %s").args(new Object[] {"x"}).build();
        assertEquals(ProxyUtil.LogLevel.WARN, message.logLevel());
        assertEquals(Optional.empty(), message.reason());
        // args were set as an array and come back inside an Optional, whose first element is x.
        assertEquals("x", message.args().orElseThrow()[0]);
    }
}
