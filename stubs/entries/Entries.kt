// Stand-ins for renamed card-scan form entries (an entry and a group of them); nothing reads their
// members.
package entries

open class Entry

open class EntryGroup
