// Stands in for the 3DS SDK's obfuscated network client and the repository over it (Stripe's 3DS
// servers are not reachable here): both keep what they are built from.
package threeds.network

import threeds.config.ThreeDsConfig

class NetworkClient(val config: ThreeDsConfig)

class NetworkRepository(val client: NetworkClient, val config: ThreeDsConfig)
