import java.util.Map;

import org.neo4j.gds.core.CypherMapWrapper;
import org.neo4j.gds.wcc.WccMutateConfig;

/**
 * Parses a WCC mutate config from a user's map and prints it back, then shows the error of a map that
 * lacks the required key.
 */
public class ConfigExample {

    public static void main(String[] args) {
        var config = WccMutateConfig.of(CypherMapWrapper.create(Map.of(
            "mutateProperty", "componentId",
            "concurrency", 2L,
            "consecutiveIds", true
        )));
        System.out.println("Parsed: " + config.toMap());

        try {
            WccMutateConfig.of(CypherMapWrapper.create(Map.of("concurrency", 2L)));
        } catch (IllegalArgumentException e) {
            System.out.println("Rejected: " + e.getMessage());
        }
    }
}
