// Stands in for a renamed rect test under app.rects: its mode (0 overlap, else top-left inside).
package app.rects

class RectMatcher(@JvmField val mode: Int)
