// Stands in for the 3DS SDK's obfuscated configuration: the application context and the logger.
package threeds.config

import android.content.Context
import com.stripe.android.core.Logger

class ThreeDsConfig(val context: Context, val verbose: Logger)
