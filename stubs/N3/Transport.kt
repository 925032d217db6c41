// Stand-in for the renamed Algolia transport of a search client; it reaches no server.
package N3

import s3.ApiKey
import s3.ClientBuilder

class Transport(val application: ClientBuilder, val apiKey: ApiKey)
