// Stands in for Material's relative padding of a view (start/end follow the layout direction).
package app.padding

class RelativePadding {
    @JvmField var start = 0
    @JvmField var top = 0
    @JvmField var end = 0
    @JvmField var bottom = 0
}
