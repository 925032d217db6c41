// Names the map presenter uses for kotlinx.coroutines' scope creation and launch in their compiled
// form (the stand-ins in wd).
package coroutines

typealias Scopes = wd.Round
typealias Builders = wd.ScopeLauncher
