// Stand-in for the renamed Algolia APIKey.
package s3

typealias ApiKey = com.algolia.search.model.APIKey
