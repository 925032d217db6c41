// Stands in for the renamed compound-key-hash node update under app.outline (the same as outlines').
package app.outline

typealias LayoutHelpers = outlines.KeyHashOutlines
