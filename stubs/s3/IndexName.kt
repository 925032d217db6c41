// Stand-in for the renamed Algolia IndexName.
package s3

typealias IndexName = com.algolia.search.model.IndexName
