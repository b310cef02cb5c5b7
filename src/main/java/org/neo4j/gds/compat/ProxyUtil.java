package org.neo4j.gds.compat;

import java.util.Optional;

/**
 * The records that describe the runtime the library finds itself in: the Java runtime, the host database's version,
 * and the messages logged while that is found out.
 */
public final class ProxyUtil {

    private ProxyUtil() {
    }

    public interface JavaInfo {
        String javaVendor();

        String javaVersion();

        String javaHome();
    }

    public interface Neo4jVersionInfo {
        Neo4jVersion neo4jVersion();

        /**
         * Why the version could not be told, if it could not.
         */
        Optional<ErrorInfo> error();
    }

    /**
     * An error met while the runtime was looked at.
     */
    public interface ErrorInfo {
    }

    interface LogMessage {
        LogLevel logLevel();

        String message();

        Optional<Throwable> reason();

        /**
         * The values for the placeholders of the message.
         */
        Optional<Object[]> args();
    }

    public enum LogLevel {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
}
