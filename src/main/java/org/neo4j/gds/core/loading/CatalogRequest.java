package org.neo4j.gds.core.loading;

import java.util.Locale;
import java.util.Optional;

/**
 * Who asks the graph catalog for what: the database, the requesting user and whether that user is an
 * administrator, and the user to act as, which only an administrator may name.
 */
public abstract class CatalogRequest {

    public abstract String databaseName();

    public abstract String requestingUsername();

    public abstract Optional<String> usernameOverride();

    public abstract boolean requesterIsAdmin();

    void validate() {
        if (usernameOverride().isPresent() && !requesterIsAdmin()) {
            throw new IllegalArgumentException(String.format(
                Locale.ENGLISH,
                "Only an administrator may act as another user, but `%s` asked to act as `%s`.",
                requestingUsername(),
                usernameOverride().get()
            ));
        }
    }
}
