package org.neo4j.gds.core.loading;

/**
 * Runs the tasks that scan the records of a store.
 */
public final class RecordScannerTaskRunner {

    private RecordScannerTaskRunner() {
    }

    /**
     * What a scan took and read.
     */
    interface ImportResult {
        long durationNanos();

        long importedRecords();

        long importedProperties();
    }
}
