// Hands the search transport's host reset on to the served Algolia one (the host is marked up
// again, its retry count cleared and its time stamped).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.search

import com.algolia.search.configuration.RetryableHost
import com.algolia.search.transport.internal.reset as resetHost

internal fun reset(host: RetryableHost) = host.resetHost()
