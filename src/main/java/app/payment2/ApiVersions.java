/*
 * Exposes one shared constant set of two version strings.
 */
package app.payment2;

import java.util.Set;

import collections.ComposeError;

public final class ApiVersions {
    public static final Set supportedVersions = ComposeError.setOf(new String[]{"2.2.0", "2.1.0"});
}
