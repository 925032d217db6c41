// Stands in for the renamed Compose scope of an animated scroll to a lazy-layout position (its
// members are declared by the implementing state itself).
package scroll

interface ScrollPositionScope
