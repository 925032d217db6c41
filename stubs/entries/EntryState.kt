// Stand-in for a renamed entry list state; nothing reads its members.
package entries

open class EntryState
