// Stands in for the holder of the bank-account flow's debug-settings provider, which its DI module
// reads; the stand-in's provider answers false (no debug settings).
package flags

import javax.inject.Provider

object FlagHolder {
    @JvmField val tracker: Provider<Boolean> = Provider { false }
}
