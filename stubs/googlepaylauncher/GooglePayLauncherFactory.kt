// Stands in for the assisted factory of the payment sheet's Google Pay launcher.
package googlepaylauncher

class GooglePayLauncherFactory(@JvmField val component: Any?)
