// Stands in for an obfuscated repository of the payment libraries as their DI graph builds it: the
// parts it is built from (publishable key source, a mapping function, error reporter, defaults, a
// cache of its own, config loader and the dispatcher its work runs on).
package dialogs

import app.launcher.bankaccount.BankAccountDefaults
import config.ConfigLoader
import errors.ErrorReporter
import scheduling.Dispatcher
import scope.ScopedCache

class GameConfirmationDialog(
    val provider: Function0<*>,
    val mapper: Function1<*, *>,
    val reporter: ErrorReporter,
    val defaults: BankAccountDefaults,
    val cache: ScopedCache,
    val loader: ConfigLoader,
    val dispatcher: Dispatcher,
)
