// Stand-in for a renamed holder of an action's id.
package holders

class ActionHolder(@JvmField val id: Any?)
