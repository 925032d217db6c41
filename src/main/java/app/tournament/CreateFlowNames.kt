package app.tournament

import androidx.core.os.bundleOf

/** Argument key of a SimpleMessageFragment's message text. */
const val BV_MESSAGE = "BV_MSG_TXT"

/** A SimpleMessageFragment whose arguments are the given pairs (BV_MESSAGE and the like). */
fun newSimpleMsgDialog(vararg args: Pair<String, Any?>): SimpleMessageFragment =
    SimpleMessageFragment().apply { arguments = bundleOf(*args) }

/** The "game created" confirmation (date, type and invite texts; reports "gmConfirmDialog"). */
typealias GameConfirmationDialog = GameDateDialogFragment
