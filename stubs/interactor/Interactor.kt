// Stands in for an obfuscated interactor of the payment libraries as their DI graph builds it: its
// client, store, resource and config loader.
package interactor

import api.ApiClient
import config.ConfigLoader
import resource.ApiResource
import store.Store

class Interactor(val apiClient: ApiClient, val store: Store, val resource: ApiResource, val loader: ConfigLoader)
