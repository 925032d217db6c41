/*
 * Edits one division of an existing tournament game using the shared game edit form. onCreate
 * reads an optional division id from the arguments. onViewCreated hides the unrelated sections,
 * locks most controls once the game has started, and prefills the form from the matching division.
 * onSubmit shows a message dialog, maps the checked radio positions back to game type and gender
 * ids, and sends them with the name and player counts as a "tournaments-editDivision" request. The
 * dialog is handed to both the success and the failure handler.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import app.jalrivik.RequestSender
import app.dialogs.AuthTaskContinuation
import app.events.ui.ErrorMessageHandler
import app.model2.CoedModeCodec
import app.model2.Gender
import app.model2.GameType
import bundles.BundleUtils as MapBuilder2

class EditDivisionFragment : GameEditFragment() {

    var divisionId: Int? = null

    override fun screenTitle(): String = "Edit Division"

    override fun refreshNotices() {}

    override fun onSubmit() {
        val loader = MessageDialogFragment()
        loader.setArguments(
            MapBuilder2.toBundle(
                Pair("BV_OKTXT", "OK")
            )
        )
        loader.show(parentFragmentManager, "ediv_edit_division")
        // Checked positions 0 to 2 pass through unchanged, 3 becomes 5, 4 stays 4, and anything
        // higher becomes 6. If the lookup finds no type, TWOS is used.
        val selectedGameTypeId = GameType.lookupById(checkedIndex(gmTypeGroup).let { if (it >= 3) (if (it == 3) 5 else (if (it == 4) 4 else 6)) else it }) ?: GameType.TWOS
        // An unknown gender position falls back to WOMENS, so the request always carries a
        // genderType.
        val coedModeCodec = CoedModeCodec.fromId(checkedIndex(genderTypeGroup)) ?: Gender.WOMENS

        // The player counts are read from the steppers when Save is pressed, and gamePath ties the
        // request to initialGame.
        val params = mutableMapOf<String, Any>(Pair("gamePath",
                initialGame.docPath), Pair(
            "name", titleInput.text.toString()), Pair("minPlayerCount",
                minStepper.getValue()), Pair("maxPlayerCount",
                maxStepper.getValue()), Pair("gameType",
                selectedGameTypeId.id), Pair("genderType", coedModeCodec.id))

        // divisionId is left out of the request when it is null or -1234.
        divisionId.let { divisionId ->
            if (divisionId != null && divisionId != -1234) {
                params["divisionId"] = divisionId
            }
        }

        RequestSender.sendRequest("tournaments-editDivision", params,
            onSuccess = CallbackLambda(4, loader,
                this
            ), onFailure = ErrorMessageHandler(loader, 4))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns -1 when the key is absent, and both that and missing arguments end as a
        // null divisionId.
        val divisionId = arguments?.getInt("BV_DID", -1)
        this.divisionId = if (divisionId == -1) null else divisionId
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding!!.timeLayout.setVisibility(View.GONE)
        binding!!.notesLayout.setVisibility(View.GONE)
        binding!!.rulesLayout.setVisibility(View.GONE)
        binding!!.summaryText.setVisibility(View.GONE)
        getPrivacyLayout().setVisibility(View.GONE)
        binding!!.footerLayout.setVisibility(View.GONE)
        binding!!.titleLayout.setVisibility(View.GONE)
        binding!!.resultLayout.setVisibility(View.GONE)
        entryFeeContainer.setVisibility(View.GONE)
        binding!!.contentLayout.setVisibility(View.GONE)
        binding!!.dividerView.setVisibility(View.GONE)
        binding!!.detailsLayout.setVisibility(View.GONE)
        // The continue button is relabelled to act as the save action that triggers onSubmit.
        getContinueButton().setText("Save Changes")
        // Once the event has started, the title and the max player count stay editable.
        if (initialGame.isStartedWithin(0)) {
            getStartTimePicker().setEnabled(false)
            getEndTimePicker().setEnabled(false)
            minStepper.setEnabled(false)
            genderTypeGroup.setEnabled(false)
            coedSplitSwitch.setEnabled(false)
            gmTypeGroup.setEnabled(false)
            levelTypeGroup.setEnabled(false)
        }
        // With no matching division the method stops here. The sections are already hidden and the
        // locks applied, but the fields stay unfilled, and coedSplitSwitch and dateText stay
        // visible.
        val division = initialGame.findDivision(divisionId) ?: return
        titleInput.setText(division.name)
        minStepper.setValue(division.minPlayerCount)
        maxStepper.setValue(division.maxPlayerCount)
        checkButtonAtIndex(genderTypeGroup, division.genderType.id)
        // Type id 3 maps to position 2, 4 to 4, 5 to 3, and any other id above 5 to 5, while 0 to
        // 2 are kept.
        checkButtonAtIndex(gmTypeGroup, division.gameType.id.let { if (it >= 3) (if (it == 3) 2 else (if (it == 4) 4 else (if (it == 5) 3 else 5))) else it })
        // Clearing first ensures that only the game's levels are checked afterwards.
        levelTypeGroup.clearChecked()
        // The game's main skill level is checked first, then every level in gameLevelsSecondary.
        checkButtonAtIndex(levelTypeGroup, initialGame.gameLevel.id)
        for (level in initialGame.gameLevelsSecondary) {
            checkButtonAtIndex(levelTypeGroup, level.id)
        }
        coedSplitSwitch.setVisibility(View.GONE)
        binding!!.dateText.setVisibility(View.GONE)
    }
}
