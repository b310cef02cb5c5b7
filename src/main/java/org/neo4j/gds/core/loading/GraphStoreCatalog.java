package org.neo4j.gds.core.loading;

/**
 * The graph stores kept in memory, by user, database and graph name.
 */
public final class GraphStoreCatalog {

    private GraphStoreCatalog() {
    }

    /**
     * The graph stores of one user.
     */
    public static final class UserCatalog {

        private UserCatalog() {
        }

        /**
         * A graph of the user by name and database; make one with {@code ImmutableUserCatalogKey.of(graphName, databaseName)}.
         */
        public interface UserCatalogKey {
            String graphName();

            String databaseName();
        }
    }
}
