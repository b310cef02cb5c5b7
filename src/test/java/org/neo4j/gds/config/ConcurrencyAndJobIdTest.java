/*
 * Checks that concurrency and job id values survive a parse and render round trip, and that the
 * parsers reject inputs of the wrong type or range. Concurrency goes through ConcurrencyConfig
 * alone, while job ids go through both JobId and JobIdParser, whose results the test expects to
 * agree.
 */
package org.neo4j.gds.config;

import org.junit.jupiter.api.Test;
import org.neo4j.gds.core.concurrency.Concurrency;
import org.neo4j.gds.core.utils.progress.JobId;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ConcurrencyAndJobIdTest {

    @Test
    void concurrencyParsesWhatItRenders() {
        var concurrency = ConcurrencyConfig.parse(8L);

        assertEquals(new Concurrency(8), concurrency);
        assertEquals(8, ConcurrencyConfig.render(concurrency));
        assertEquals(concurrency, ConcurrencyConfig.parse(ConcurrencyConfig.render(concurrency)));
        // Passing an already parsed Concurrency back in returns that same instance, not an equal
        // copy.
        assertSame(concurrency, ConcurrencyConfig.parse(concurrency));
        assertThrows(IllegalArgumentException.class, () -> ConcurrencyConfig.parse("4"));
        assertThrows(IllegalArgumentException.class, () -> ConcurrencyConfig.parse(4.0));
        // 1L << 40 is 1099511627776, which is past Integer.MAX_VALUE, so a long that cannot narrow
        // to an int is refused along with strings and doubles.
        assertThrows(IllegalArgumentException.class, () -> ConcurrencyConfig.parse(1L << 40));
    }

    @Test
    void jobIdParsesWhatItRendersUnderBothNames() {
        var jobId = new JobId();

        assertEquals(jobId, JobId.parse(JobId.asString(jobId)));
        // Two freshly created ids differ, so a JobId made with no arguments is not a fixed
        // default.
        assertNotEquals(jobId, new JobId());
        assertEquals("my-job", JobIdParser.asString(JobIdParser.parse(new JobId("my-job"))));
        assertEquals(JobIdParser.parse("my-job"), JobId.parse("my-job"));
        assertThrows(IllegalArgumentException.class, () -> JobId.parse(42));
        // A blank string is treated as invalid input rather than as an empty id.
        assertThrows(IllegalArgumentException.class, () -> JobIdParser.parse(" "));
    }
}
