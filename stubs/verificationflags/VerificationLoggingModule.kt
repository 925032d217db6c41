// Stands in for the verification module's logging flag binding (logging off).
package verificationflags

import dagger.internal.Factory
import dagger.internal.InstanceFactory

object VerificationLoggingModule {
    @JvmField val enableLoggingFactory: Factory<Boolean> = InstanceFactory.create(false)
}
