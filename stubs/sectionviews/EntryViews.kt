// Stand-in for renamed card-scan form section and entry composables: renderer stand-ins that draw nothing.
package sectionviews

object EntryViews {
    @JvmStatic fun sectionView(vararg args: Any?) {}
    @JvmStatic fun entryView(vararg args: Any?) {}
}
