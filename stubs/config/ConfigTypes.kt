// Stands in for a renamed Dagger factory type and the loader it provides, as the payment
// libraries' generated graph hands them on (no members are called).
package config

import inject.LazyProvider

interface ConfigProvider : LazyProvider

open class ConfigLoader
