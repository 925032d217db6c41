// Stands in for the provider the payment launcher's assisted factory builds launchers with (a
// context and the product usage).
package launchers

class PaymentLauncherProvider(@JvmField val contextProvider: Any?, @JvmField val productUsageProvider: Any?)
