// Stands in for the renamed Compose layout group helpers under app.groups (the same as groups').
package app.groups

typealias GroupHelpers = groups.GroupOutlines
