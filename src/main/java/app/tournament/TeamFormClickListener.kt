/*
 * Kind 0 inflates another name field, inserts it before firstView in fourthView and records its
 * EditText in nameFields. Other kinds read every entry of nameFields and check the names and the
 * school. They then send a sign-up payment request, whose success and failure both go to
 * PaymentResultHandler. nameFields is the state the two kinds share, so every added field becomes
 * one team name in the request.
 */
package app.tournament

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.kg.torvevik.R
import app.jalrivik.RequestSender
import app.fenvotro.MapUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/** Adds a team name field (kind 0) or starts the sign-up payment (other kinds). */
class TeamFormClickListener(
    private val kind: Int,
    private val owner: PaymentSheetFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            // Add another team name field
            val inflater = owner.layoutInflater
            val newTextView = inflater.inflate(R.layout.support_name, null) as TextInputLayout
            val newSupportField = newTextView.editText!!
            newSupportField.setHint("Lastname1 / Lastname2")

            val fourthViewParent = owner.binding!!.fourthView as LinearLayout
            // The new field goes at firstView's current index, so it lands just before that button
            // and the button stays after all the fields.
            val insertIndex = fourthViewParent.indexOfChild(owner.binding!!.firstView as Button)
            (owner.binding!!.fourthView as LinearLayout).addView(newTextView, insertIndex)

            // The value -1 is MATCH_PARENT. The view was inflated with a null parent, so it has
            // layout params only after addView, which is why this line must come after it.
            newTextView.layoutParams.width = -1
            owner.nameFields.add(newSupportField)
        } else {
            // Sign up / checkout
            if (owner.errorMsgCoverView.visibility == View.VISIBLE) {
                // A visible error cover makes this button close the sheet
                // instead of submitting.
                owner.dismiss()
            } else {
                // Loading is shown before validation, and the error paths below return right after
                // showError.
                owner.showLoading()
                val names = owner.nameFields.map { it.text?.toString()?.trim() ?: "" }

                // When there are no name fields the list is empty, so this check passes and
                // teamNames ends up empty.
                if (names.isNotEmpty() && names.any { it.isEmpty() }) {
                    owner.showError("Team names cannot be empty. Close dialog and re-open if needed.")
                    return
                }

                // School "lincoln " becomes "LINCOLN" after trim and uppercase(Locale.ROOT).
                val schoolName = (owner.binding!!.thirdView as TextInputEditText).text?.toString()?.trim()?.uppercase(Locale.ROOT)
                if (schoolName.isNullOrBlank()) {
                    owner.showError("Please enter a school name.")
                    return
                }

                var index = 0
                // index counts from 1. In a teams tournament the first name "Smith / Jones"
                // becomes "LINCOLN 1s Smith / Jones"; otherwise it becomes "LINCOLN Smith /
                // Jones". The division is looked up again for each name.
                val teamNames = names.map { name ->
                    index++
                    val division = owner.game.getDivision(owner.divisionId)
                    if (division != null && division.isTeamsTournament) {
                        "$schoolName ${index}s $name"
                    } else {
                        "$schoolName $name"
                    }
                }

                val paramMap = mutableMapOf(
                    Pair("gamePath", owner.game.docPath),
                    Pair("teamNames", teamNames)
                )
                val divisionId = owner.divisionId
                // divisionId is added to the parameters only when it is non-null.
                if (divisionId != null) {
                    MapUtils.putValue(divisionId, paramMap, "divisionId")
                }

                // Both callbacks use the same handler class, told apart by 0 for success and 1 for
                // failure.
                RequestSender.sendRequest(
                    "payments-createSignUpsPaymentIntent",
                    paramMap,
                    onSuccess = PaymentResultHandler(owner, 0),
                    onFailure = PaymentResultHandler(owner, 1)
                )
            }
        }
    }
}
