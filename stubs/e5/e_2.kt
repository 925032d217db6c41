// Stand-in for obfuscated Financial Connections screen helpers: i the loading content (a renderer
// stand-in that draws nothing), W the activity's view model, whose u() would give the parent
// component (this build has none: null).
package e5

object e_2 {
    @JvmStatic fun i(changed: Int, composer: Any?) {}

    @JvmStatic fun W(composer: Any?): ActivityViewModel = ActivityViewModel

    object ActivityViewModel {
        fun u(): Any? = null
    }
}
