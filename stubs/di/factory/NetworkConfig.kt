// Stands in for an obfuscated network configuration of the payment libraries as their DI graph
// builds it: settings, a flag, a name source and the set of interceptors.
package di.factory

import settings.AppSettings

class NetworkConfig(val settings: AppSettings, val flag: Boolean, val name: Function0<*>, val interceptors: Set<*>)
