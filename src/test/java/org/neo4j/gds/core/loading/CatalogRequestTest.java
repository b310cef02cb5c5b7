/*
 * Checks the rule on catalog requests that only an administrator may override the username to act
 * as another user.
 */
package org.neo4j.gds.core.loading;

import java.util.Optional;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CatalogRequestTest {

    @Test
    void onlyAnAdministratorMayActAsAnotherUser() {
        // bob is not an administrator, so naming alice as the override fails as soon as the
        // request is built.
        var error = assertThrows(
            IllegalArgumentException.class,
            () -> ImmutableCatalogRequest.of("db", "bob", Optional.of("alice"), false)
        );
        assertEquals("Only an administrator may act as another user, but `bob` asked to act as `alice`.", error.getMessage());

        var admin = ImmutableCatalogRequest.of("db", "root", Optional.of("alice"), true);
        assertEquals(Optional.of("alice"), admin.usernameOverride());

        // Leaving the override unset is allowed for anyone and yields an empty Optional.
        var plain = ImmutableCatalogRequest.builder().databaseName("db").requestingUsername("bob").requesterIsAdmin(false).build();
        assertEquals(Optional.empty(), plain.usernameOverride());
    }
}
