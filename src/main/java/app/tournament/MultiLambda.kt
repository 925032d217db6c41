/*
 * Groups several small one-argument functions into one Function1 class and picks the body by
 * functionId; the companion keeps one shared instance for each id from 0 to 14. Depending on the
 * id, invoke deserializes Algolia search hits, formats a number as text, checks whether a string
 * equals the signed-in user's document path, or tests whether a SortType is one of two relay
 * sorts. The remaining ids, including 14 and any id not listed, do nothing and return Unit.
 */
package app.tournament

import app.jalrivik.AgPlayerHitModelSerializer
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.GameHost
import app.forms.getFirebaseAuth
import app.model2.SortType
import com.algolia.search.model.response.ResponseSearch

class MultiLambda(private val functionId: Int) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        when (functionId) {
            0 -> {
                val res = value as ResponseSearch
                // Throws if the response has no hits.
                return GameHost.deserializeHits(res.hitsOrNull!!, AgPlayerHitModelSerializer)
            }
            // toInt truncates, so 3.7 gives "up to 3"; ids 2 and 7 give just "3".
            1 -> return "up to " + (value as Number).toInt()
            2 -> return (value as Number).toInt().toString()
            3 -> {
                val item = value as String
                // Null, and so a false result, unless getFirebaseAuth().f and
                // SignInHelpers.userDocPath are both non-null; ids 3 and 10 share this same body.
                val userDocPath: String? = if (getFirebaseAuth().f != null && SignInHelpers.userDocPath != null)
                    FirestoreProvider.instance().b(SignInHelpers.userDocPath!!).g() else null
                return item == userDocPath
            }
            4 -> return Unit
            5 -> return Unit
            6 -> return Unit
            7 -> return (value as Number).toInt().toString()
            8 -> return Unit
            9 -> {
                val sortType = value as SortType
                // True only for these two relay sort types; any other SortType gives false.
                return sortType == SortType.RELAY_WIN_THEN_POINTS_THEN_DIFF ||
                    sortType == SortType.RELAY_TOTAL_POINTS_THEN_DIFF
            }
            10 -> {
                val item = value as String
                val userDocPath: String? = if (getFirebaseAuth().f != null && SignInHelpers.userDocPath != null)
                    FirestoreProvider.instance().b(SignInHelpers.userDocPath!!).g() else null
                return item == userDocPath
            }
            11 -> return Unit
            12 -> return Unit
            13 -> return Unit
        }
        return Unit
    }

    companion object {
        @JvmField val lambda0 = MultiLambda(0)
        @JvmField val lambda1 = MultiLambda(1)
        @JvmField val lambda2 = MultiLambda(2)
        @JvmField val lambda3 = MultiLambda(3)
        @JvmField val lambda4 = MultiLambda(4)
        @JvmField val lambda5 = MultiLambda(5)
        @JvmField val lambda6 = MultiLambda(6)
        @JvmField val lambda7 = MultiLambda(7)
        @JvmField val lambda8 = MultiLambda(8)
        @JvmField val lambda9 = MultiLambda(9)
        @JvmField val lambda10 = MultiLambda(10)
        @JvmField val lambda11 = MultiLambda(11)
        @JvmField val lambda12 = MultiLambda(12)
        @JvmField val lambda13 = MultiLambda(13)
        @JvmField val lambda14 = MultiLambda(14)

        /** Orders document paths as plain strings. */
        @JvmField val pathComparator: Comparator<String> = naturalOrder()
    }
}
