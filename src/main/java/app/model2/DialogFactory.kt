/*
 * Builds the app's dialog fragments by packing their inputs into argument bundles under fixed BV_
 * keys. It also hands out one shared float table kept in FloatCache.
 */
package app.model2

import app.tournament.BracketSetupFragment
import app.tournament.ConfirmDialog
import bundles.BundleUtils
import lookup.FloatCache

// Lazily creates the shared 91-entry float table.
fun floatTable(): FloatArray {
    var table = FloatCache.table
    if (table == null) {
        table = FloatArray(91)
        // Storing the new array in the cache makes later calls return this same instance instead
        // of allocating again.
        FloatCache.table = table
    }
    return table
}

fun newMessageDialog(
    msgTxt: String,
    btnTxt: String?,
    ctxTel: String? = null,
    ctxEv: String? = null,
    confirmAction: ((Any?)->Unit)? = null
): ConfirmDialog {
    return ConfirmDialog().apply {
        this.arguments = BundleUtils.bundle(
            "BV_MSGTXT" to msgTxt,
            "BV_CBUTTXT" to btnTxt,
            "BV_CTXTEL" to ctxTel,
            "BV_CTXTEV" to ctxEv,
            "BV_CFH" to (confirmAction != null)
        )
        // The callback is set on the fragment itself. The bundle records only whether one was
        // given, under BV_CFH.
        this.confirmAction = confirmAction
    }
}
fun newGameDialog(
    game: Event,
    did: Int?,
    bpid:Int?,
    initConfig: Boolean = false,
    continuing:Boolean = false
):BracketSetupFragment{
    return BracketSetupFragment().apply {
        this.arguments = BundleUtils.bundle(
            "BV_GAME" to game,
            "BV_DID" to did,
            "BV_BPID" to bpid,
            "BV_INIT_CONFIG" to initConfig,
            "BV_CONTINUE" to continuing
        )

    }
}
