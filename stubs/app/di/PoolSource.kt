// Stands in for a singleton that the payment sheet's DI graph puts into a one-element set.
package app.di

class PoolSource private constructor() {
    companion object {
        @JvmField val instance = PoolSource()
    }
}
