// Stand-in for a renamed card-scan record row model; nothing reads its members.
package records

open class RecordItem
