// Stand-in for the renamed Algolia index of a search client (transport and index name).
package Y1

import N3.Transport
import s3.IndexName

class AppSession(val transport: Transport, val indexName: IndexName)
