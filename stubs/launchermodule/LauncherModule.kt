// Stands in for the payment launcher's module (the handlers and status fetcher it binds).
package launchermodule

class LauncherModule(@JvmField val id: Int)
