// Stands in for the bank-account flow's native-auth coordinator (internal in the served library),
// as its DI module creates it.
package auth

class NativeAuthFlowCoordinator
