// Stands in for a renamed API resource type that the payment libraries' DI graph hands on.
package resource

open class ApiResource
