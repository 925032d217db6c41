// Stands in for a renamed API client type that the payment libraries' DI graph hands on.
package api

open class ApiClient
