// Stand-in for the obfuscated Ktor client logger the search client installs; it hands each line to
// Ktor's simple logger.
package U5

import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.SIMPLE

class e_2(private val kind: Int) : Logger {
    override fun log(message: String) = Logger.SIMPLE.log(message)
}
