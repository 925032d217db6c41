// Stand-in for a renamed profile card state; nothing reads its members.
package profile

open class ProfileState
