// Stands in for the renamed payment launcher target: launched through an activity-result launcher
// when there is one, else through the host screen.
package app.launch

class LaunchTarget(val target: Any)

/** Holds the activity-result launcher when one was registered. */
interface LauncherHolder {
    val launcher: Any?
}
