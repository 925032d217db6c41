// Stands in for a singleton of the payment libraries that their DI module hands out.
package contacts

class ContactState private constructor() {
    companion object {
        @JvmField val instance = ContactState()
    }
}
