// Stands in for a singleton of the payment libraries that their DI module hands out.
package payments

class ResultCache private constructor() {
    companion object {
        @JvmField val instance = ResultCache()
    }
}
