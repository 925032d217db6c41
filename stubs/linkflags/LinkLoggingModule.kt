// Stands in for the Link module's logging flag binding (logging off).
package linkflags

import dagger.internal.Factory
import dagger.internal.InstanceFactory

object LinkLoggingModule {
    @JvmField val enableLoggingFactory: Factory<Boolean> = InstanceFactory.create(false)
}
