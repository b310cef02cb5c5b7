package org.neo4j.gds.core.utils.progress;

import java.util.UUID;

/**
 * Identifies one running job; a new id is random, a given one is kept as it was written.
 */
public class JobId {

    private final String value;

    public JobId() {
        this(UUID.randomUUID().toString());
    }

    public JobId(String value) {
        if (value.isBlank()) {
            throw new IllegalArgumentException("A job id must not be blank, but was `" + value + "`.");
        }
        this.value = value;
    }

    /**
     * Accepts a {@code JobId} as it is, or its string form.
     */
    public static JobId parse(Object input) {
        if (input instanceof JobId) {
            return (JobId) input;
        }
        if (input instanceof String) {
            return new JobId((String) input);
        }
        throw new IllegalArgumentException(String.format(
            "Expected a job id as a String, but got `%s` of type `%s`.",
            input,
            input == null ? "null" : input.getClass().getSimpleName()
        ));
    }

    public static String asString(JobId jobId) {
        return jobId.value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JobId && value.equals(((JobId) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "JobId{" + value + "}";
    }
}
