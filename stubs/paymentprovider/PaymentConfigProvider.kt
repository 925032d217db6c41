// Stands in for the injected provider of the current payment configuration.
package paymentprovider

import providerconfig.ProviderConfig

typealias PaymentConfigProvider = javax.inject.Provider<ProviderConfig>
