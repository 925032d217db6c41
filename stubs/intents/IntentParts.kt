// Stand-ins for the payment SDK's intent pieces: the provider of a payment (kind 0) or setup
// (kind 1) intent repository, and the fetcher of an intent's status.
package intents

import dagger.internal.Provider
import di.resolve

class IntentRepositoryFactory(
    @JvmField val context: Any?,
    @JvmField val keyProvider: Any?,
    @JvmField val apiRepository: Any?,
    @JvmField val logger: Any?,
    @JvmField val workContext: Any?,
    @JvmField val kind: Int,
) : Provider<Any?> {
    override fun get(): Any? = resolve(apiRepository)
}

interface IntentStatusFetcher
