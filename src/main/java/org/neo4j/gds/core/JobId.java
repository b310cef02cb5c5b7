package org.neo4j.gds.core;

/**
 * The job id under the name the newer configs use; {@link org.neo4j.gds.config.JobIdParser} parses and renders it.
 */
public class JobId extends org.neo4j.gds.core.utils.progress.JobId {

    public JobId() {
        super();
    }

    public JobId(String value) {
        super(value);
    }
}
