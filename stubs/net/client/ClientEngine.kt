// Stand-ins for the renamed payment-library HTTP client engine (nothing reads its members) and a
// provider case that wraps another provider (kind the case; a plain stand-in that hands out the
// wrapped provider's object).
package net.client

import inject.InstanceProvider

interface ClientEngine

class ProviderCase(val provider: InstanceProvider<*>, val kind: Int) : InstanceProvider<Any?> {
    override fun get(): Any? = provider.get()
}
