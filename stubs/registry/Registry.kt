// Stands in for a renamed registry a holder starts empty.
package registry

class Registry
