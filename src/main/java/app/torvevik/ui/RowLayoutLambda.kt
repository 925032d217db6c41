/*
 * Wraps one BracketActivityCallback.measure call as a function of a number. The input is converted
 * with toInt and passed along with the stored values, a horizontal orientation, k0.b_2.n and
 * start's layout direction.
 */
package app.torvevik.ui

class RowLayoutLambda(private val start: H.T,
                      private val preset: Long,
                      private val navigate: ItemListProvider,
                      private val rowCount: Long,
                      private val playerList: k0.f_2,
                      private val popUpTo: Boolean,
                      private val runtimeCheck: Int,
                      private val kind: Int):
    Function1<Any?, Any?> {
        override fun invoke(n: Any?): Any? {
            // Both values of kind lead to the same call, so kind does not change the result.
            if(kind == 0 ) {
                return BracketActivityCallback.measure(start, (n as Number).toInt(), preset, navigate, rowCount, C.b0_2.Horizontal,
                    k0.b_2.n,playerList, start.b.layoutDirection, popUpTo, runtimeCheck)
            } else {
                return BracketActivityCallback.measure(start, (n as Number).toInt(), preset, navigate, rowCount, C.b0_2.Horizontal,
                    k0.b_2.n,playerList, start.b.layoutDirection, popUpTo, runtimeCheck)
            }

        }
}
