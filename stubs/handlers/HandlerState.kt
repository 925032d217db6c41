// Stand-in for a renamed handler panel state; nothing reads its members.
package handlers

open class HandlerState
