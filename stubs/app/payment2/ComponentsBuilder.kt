// Stands in for the 3DS SDK's obfuscated component builder: the parts ThreeDsSdkComponents sets
// before it hands the builder to the challenge coordinator.
package app.payment2

import kotlin.coroutines.CoroutineContext

class ComponentsBuilder {
    var sessionDataSource: Any? = null
    var environment: Any? = null
    var starter: Any? = null
    var contextEnvironment: Any? = null
    var repository: Any? = null
    var apiVersions: ApiVersions? = null
    var sdkVersion: String? = null
    var config: Any? = null
    var coroutineContext: CoroutineContext? = null
}
