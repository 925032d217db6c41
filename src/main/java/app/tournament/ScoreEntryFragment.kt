/*
 * Shows a match's teams and one row of per-set score fields for each team, built from the
 * arguments that onCreate unpacks. onViewCreated binds the team texts, then inflates one field
 * pair per set config, seeded from pendingScores or else from the match's own sets, and places the
 * pairs side by side. Every key press reruns populateScoreFields, which reads the fields into a
 * scratch Match to decide whether later sets can still be entered. The list view and the action
 * button both hand off to ScoreSubmitClickListener, using codes 0 and 1.
 */
package app.tournament

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.jalrivik.MatchViews
import app.binding.MatchListBinding
import app.model2.Game
import app.model2.Match
import app.model2.MatchResult
import app.model2.MatchSet
import app.model2.TeamList
import com.google.android.material.textfield.TextInputLayout
import com.kg.torvevik.R

class ScoreEntryFragment : LoadingCoverFragment() {
    lateinit var game: Game
    /**
     * These three ids are null when their argument is absent, because onCreate turns the -1
     * default into null.
     */
    var divisionId: Int? = null
    var playerId: Int? = null
    var poolId: Int? = null

    lateinit var match: Match
    /**
     * When set, these scores take precedence over match.sets the first time the fields are filled.
     */
    private var pendingScores: MutableList<MatchResult>? = null
    /** The scores to start from (pendingScores), as the match screen hands them over. */
    var initialSets: MutableList<MatchResult>?
        get() = pendingScores
        set(value) { pendingScores = value }
    private var labelA: String = ""
    private var labelB: String = ""
    /**
     * Uses binding!!, so calling it outside the onCreateView to onDestroyView window throws.
     */
    override fun setBusy(busy: Boolean) {
        binding!!.listView.visibility = if (busy) View.GONE else View.VISIBLE
    }

    /**
     * Non-null only between onCreateView and onDestroyView; both container getters depend on it.
     */
    private var binding: MatchListBinding? = null
    fun getScoresContainerA(): ConstraintLayout = binding!!.scoresContainerA
    fun getScoresContainerB(): ConstraintLayout = binding!!.scoresContainerB
    /**
     * Reads each set's field pair in order into a scratch match that starts with no sets, so the
     * isDecided check for a set only sees the sets added before it. Relay-style matches skip all
     * of this.
     */
    fun populateScoreFields() {
        if (match.relayStyle) return

        // Gives the scratch match its own set config objects carrying the same winAmount and
        // scoreCap as the real ones.
        val newConfigs = match.setConfigs.map { MatchSet().apply { winAmount = it.winAmount; scoreCap = it.scoreCap } }
        val dummyScore = Match("wvm", TeamList(emptyList()), TeamList(emptyList()), newConfigs)
        var canSubmit = true
        for ((setNum, config) in match.setConfigs.withIndex()) {
            // Sets whose fields are not yet in both containers are skipped.
            if (setNum >= getScoresContainerA().childCount || setNum >= getScoresContainerB().childCount) continue

            val aScoreTextEntry =
                getScoresContainerA().getChildAt(setNum) as? TextInputLayout
            val aScoreField = aScoreTextEntry?.editText
            val bScoreTextEntry =
                getScoresContainerB().getChildAt(setNum) as? TextInputLayout
            val bScoreField = bScoreTextEntry?.editText
            // A missing field leaves canSubmit false, which disables every later set that reaches
            // the enable check.
            if (aScoreField == null || bScoreField == null) {
                canSubmit = false
                continue
            }

            // Indexes below winsNeeded() are never enabled or disabled here. A later set is
            // enabled only if every earlier set had a winner and the scratch match is not decided.
            // For example, with winsNeeded() of 2, index 2 depends on the two sets added before
            // it.
            if (setNum >= match.winsNeeded()) {
                val enabled = canSubmit && !dummyScore.isDecided()

                aScoreField.isEnabled = enabled
                bScoreField.isEnabled = enabled
                if (!enabled) {
                    aScoreField.setText("-")
                    bScoreField.setText("-")
                } else if (aScoreField.text.toString() == "-") {
                    aScoreField.setText("0")
                    bScoreField.setText("0")
                }
            }

            // Non-numeric text, including "-", counts as 0.
            val aScore = aScoreField.text.toString().toIntOrNull() ?: 0
            val bScore = bScoreField.text.toString().toIntOrNull() ?: 0

            val scoreSet = MatchResult(config)
            scoreSet.teamScoreA = aScore
            scoreSet.teamScoreB = bScore
            dummyScore.sets += scoreSet

            // A set with no winner keeps every following set disabled.
            if (!scoreSet.isWinnerA() && !scoreSet.isWinnerB()) canSubmit = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ids stored as -1 stand for absent. game and match must be present, or !! throws.
        arguments?.apply {
            game = getParcelable("BV_GAME")!!
            divisionId = getInt("BV_DID", -1).takeIf { it != -1 }
            playerId = getInt("BV_PLPID", -1).takeIf { it != -1 }
            poolId = getInt("BV_BPID", -1).takeIf { it != -1 }
            match = getParcelable("BV_MATCH")!!
            labelA = getString("BV_STXTA") ?: ""
            labelB = getString("BV_STXTB") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.match_list, container, false)
        binding = MatchListBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        // divisionId may be null here; getDivision must still return a division, or !! throws.
        val division = game.getDivision(divisionId)!!

        MatchViews.bindMatchTeams(
            context,
            match,
            division,
            labelA,
            labelB,
            binding!!.titleText,
            binding!!.subtitleText,
            binding!!.detailText,
            binding!!.countText,
        )

        // Sets beyond the length of this list start at 0.
        val initialScores = pendingScores ?: match.sets

        var sumWidths = 0
        // Converts 40, 38 and 5 dp into pixels for the field width, height and gap at this
        // screen's density.
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            40f,
            requireContext().resources.displayMetrics
        ).toInt()
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            38f,
            requireContext().resources.displayMetrics
        ).toInt()
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            requireContext().resources.displayMetrics
        ).toInt()
        // Each pair is pinned to the container's top-start and offset by the widths and gaps
        // before it, so with width w and gap m the third pair starts at 2(w+m).
        for (setNum in match.setConfigs.indices) {
            val aScoreTextEntry =
                layoutInflater.inflate(R.layout.match_list_match_score_item, null) as TextInputLayout
            val bScoreTextEntry =
                layoutInflater.inflate(R.layout.match_list_match_score_item, null) as TextInputLayout
            val aScoreField = aScoreTextEntry.editText!!
            val bScoreField = bScoreTextEntry.editText!!
            aScoreField.setText((initialScores.getOrNull(setNum)?.teamScoreA ?: 0).toString())
            bScoreField.setText((initialScores.getOrNull(setNum)?.teamScoreB ?: 0).toString())
            aScoreField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            bScoreField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)

            // The focus listeners get 0 for side A and 1 for side B. The key listeners return
            // false, so the key event is not consumed after populateScoreFields runs.
            aScoreField.onFocusChangeListener = ZeroFieldFocusListener(this, aScoreField, 0)
            aScoreField.setOnKeyListener { _, _, _ -> populateScoreFields(); false }
            bScoreField.onFocusChangeListener = ZeroFieldFocusListener(this, bScoreField, 1)
            bScoreField.setOnKeyListener { _, _, _ -> populateScoreFields(); false }

            // The fields are inflated without a parent, so their layoutParams come from addView;
            // the ConstraintLayout.LayoutParams casts below depend on this order.
            getScoresContainerA().addView(aScoreTextEntry)
            getScoresContainerB().addView(bScoreTextEntry)

            val cLayoutParamsA = aScoreTextEntry.layoutParams as ConstraintLayout.LayoutParams
            cLayoutParamsA.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            cLayoutParamsA.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            cLayoutParamsA.topMargin = 0
            cLayoutParamsA.marginStart = sumWidths
            aScoreTextEntry.layoutParams.width = width
            aScoreTextEntry.layoutParams.height = height

            val cLayoutParamsB = bScoreTextEntry.layoutParams as ConstraintLayout.LayoutParams
            cLayoutParamsB.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            cLayoutParamsB.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            cLayoutParamsB.topMargin = 0
            cLayoutParamsB.marginStart = sumWidths
            bScoreTextEntry.layoutParams.width = width
            bScoreTextEntry.layoutParams.height = height
            sumWidths += width + margin
        }

        // Sizes container A to the total width without the gap that was added after the last pair.
        getScoresContainerA().layoutParams.width = sumWidths - margin
        // Runs once after every field exists, so the later sets start in the right enabled state.
        populateScoreFields()
        // Both clicks go to the same listener class, told apart by code 0 for the list view and 1
        // for the action button.
        binding!!.listView.setOnClickListener(ScoreSubmitClickListener(this, 0))
        binding!!.actionButton.setOnClickListener(ScoreSubmitClickListener(this, 1))
    }
}
