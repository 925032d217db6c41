// Stand-in for the renamed Algolia application id of the search client; the hosted search is not
// reached, so it carries no id.
package s3

class ClientBuilder
