package org.neo4j.gds.config;

import org.neo4j.gds.core.JobId;

/**
 * Parses and renders the job id of the newer configs through the rules of the progress {@code JobId}.
 */
public final class JobIdParser {

    private JobIdParser() {}

    public static JobId parse(Object input) {
        if (input instanceof JobId) {
            return (JobId) input;
        }
        return new JobId(org.neo4j.gds.core.utils.progress.JobId.asString(
            org.neo4j.gds.core.utils.progress.JobId.parse(input)
        ));
    }

    public static String asString(JobId jobId) {
        return org.neo4j.gds.core.utils.progress.JobId.asString(jobId);
    }
}
