// Stands in for a renamed Compose holder of the items currently active in a composition.
package app.tracking

class ActiveItems {
    @JvmField val items: MutableSet<Any?> = LinkedHashSet()
}
