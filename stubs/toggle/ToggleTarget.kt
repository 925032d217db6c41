// Stand-in for a renamed switch target a toggle composable is drawn for; nothing reads its members.
package toggle

open class ToggleTarget
