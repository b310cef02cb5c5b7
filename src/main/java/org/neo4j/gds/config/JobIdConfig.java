package org.neo4j.gds.config;

import org.neo4j.gds.core.utils.progress.JobId;

public interface JobIdConfig {

    /**
     * An id that can be given to track the computation's progress; a new one when none is given.
     */
    default JobId jobId() {
        return new JobId();
    }
}
