// Stand-in for the renamed Algolia ClientSearch factory: createClient gives a client whose
// transport reaches no server.
package H6

import N3.Transport
import s3.ApiKey
import s3.ClientBuilder

object ArrayUtils {
    @JvmStatic fun createClient(application: ClientBuilder, apiKey: ApiKey): SearchClient = SearchClient(Transport(application, apiKey))

    class SearchClient(val transport: Transport)
}
