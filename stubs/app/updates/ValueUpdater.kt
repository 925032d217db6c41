// Stand-ins for renamed Compose pieces: an updater of a value within its update scope, and the scope.
package app.updates

interface UpdateScope

interface ValueUpdater {
    fun update(scope: UpdateScope, value: Any?): Any?
}
