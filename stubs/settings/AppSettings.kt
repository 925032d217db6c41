// Stands in for renamed request settings that the payment libraries' DI graph hands on.
package settings

open class AppSettings
