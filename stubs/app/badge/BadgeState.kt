// Stands in for a singleton of the payment sheet that its DI module hands out.
package app.badge

class BadgeState private constructor() {
    companion object {
        @JvmField val instance = BadgeState()
    }
}
