/*
 * Builds Android standings tables and match cards in code. buildPoolContainer stacks these parts
 * inside a clickable container: a header row, one row per ranked entry, an optional toggle button
 * and a progress bar. bindMatchTeams fills the seed, name and per-set score views, and
 * createMatchView runs it on a new card. Sizes are dp values multiplied by display density. Team
 * names arrive later through callbacks on the tournament data, so rows and labels first show
 * placeholders that those callbacks replace.
 */
package app.jalrivik

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.model2.DivisionSettings
import app.model2.Match
import app.model2.MatchScore
import app.model2.Pool
import app.model2.SortType
import app.model2.Standing
import app.model2.TournamentData
import app.model2.TournamentStatus
import app.dispatch.SignInHelpers.userDocPath
import app.tournament.BracketSlotViewHolder
import app.viewutil.setPadding
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.google.firebase.firestore.firestore
import com.kg.torvevik.R
import com.kg.torvevik.ui.StackClickableContainer
import kotlin.math.min

object MatchViews {
    /**
     * Adds views to the container's inner layout in this order: top spacer, optional pool title,
     * header row, entry rows, optional toggle button, optional progress bar and bottom spacer.
     * maxDisplayed caps the number of entry rows, and a null viewAllClicked leaves the button out.
     */
    fun buildPoolContainer(
        context: Context,
        pool: Pool,
        p: TournamentData,
        tStatus: TournamentStatus,
        maxDisplayed: Int?,
        viewAllClicked: (() -> Unit)?,
        linkName: Boolean,
        showTrailingSpace: Boolean,
        isBracket: Boolean,
        teamsInPoolPlayToAdvance: List<Standing>?
    ) : StackClickableContainer {
        val clickableContainer = StackClickableContainer(context)
        val linearLayout = clickableContainer.container
        val topSpacer = View(context)
        linearLayout.addView(topSpacer)
        topSpacer.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        // The spacer is 8dp. At density 2.625 it gets 8 * 2.625 = 21px.
        topSpacer.layoutParams.height = (8 * context.resources.displayMetrics.density).toInt()

        if (linkName) {
            TextView(context).apply {
                // The 13dp title size is cut down to whole pixels before it is applied.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, (13 * context.resources.displayMetrics.density).toInt().toFloat())
                text = pool.name.uppercase()
                setTextColor(ContextCompat.getColor(context, R.color.gray))
                textAlignment = LinearLayout.TEXT_ALIGNMENT_CENTER
                linearLayout.addView(this)
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                // The title turns bold and lime and gets wrapped in asterisks only in one case: a
                // user is signed in, a user document path is set, and the entry found for that
                // document's id belongs to this pool. Otherwise the gray uppercase name stays, and
                // with no user a null id is looked up.
                val currUser = if (Firebase.auth.currentUser != null && userDocPath != null) {
                    Firebase.firestore.document(userDocPath!!)
                } else {
                    null
                }
                val poolEntryId = p.findEntryContainingMatch(currUser?.id)?.teamId
                if (poolEntryId != null && pool.teamEntryIds.contains(poolEntryId)) {
                    typeface = Typeface.create("sans-serif", Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(context, R.color.limeaccent))
                    text = "* $text *"
                }
            }
        }

        // Both values are in pixels. At density 3 the text is 51px and each stat cell is 105px
        // wide.
        val textSize = (17 * context.resources.displayMetrics.density).toInt()

        val boxSize = (35 * context.resources.displayMetrics.density).toInt()
        // The trailing cell is 10dp when showTrailingSpace is set and 0 otherwise. It goes in both
        // the header and the entry rows, so their columns stay aligned.
        val secondaryTextMargin = ((if (showTrailingSpace) 10 else 0) * context.resources.displayMetrics.density).toInt()

        // Adds one fixed-width stat cell to a row
        val listItemText = { label: String, row: LinearLayout, isHeader: Boolean ->
            TextView(context).apply {
                text = label
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                // Only header cells get the white color. Value cells keep the default text color.
                if (isHeader) {
                    setTextColor(ContextCompat.getColor(context, R.color.white95))
                }
                row.addView(this)
                // The width is set after addView because the view has no layout params until the
                // row supplies default ones. The same order is used for every view in this file.
                layoutParams.width = boxSize
            }
        }

        // The default order is W, L, and brackets add D, T and P. The scoring-rule branches below
        // replace the list so that the sort key comes first. For example, TOTAL_DIFF in a bracket
        // gives D, W, L, P, T.
        var statuses = mutableListOf(Column.WINS, Column.LOSSES)
        if (isBracket) {
            statuses.addAll(listOf(Column.TOTAL_DIFF, Column.TIEBREAKER, Column.TOTAL_PTS))
        }

        if (pool.scoringRule == SortType.TOTAL_POINTS || pool.scoringRule == SortType.TOTAL_POINTS_THEN_DIFF || pool.scoringRule == SortType.RELAY_TOTAL_POINTS_THEN_DIFF) {
            statuses = mutableListOf(Column.TOTAL_PTS, Column.WINS)
            if (isBracket) {
                statuses.addAll(listOf(Column.LOSSES, Column.TOTAL_DIFF, Column.TIEBREAKER))
            }
        }
        else if (pool.scoringRule == SortType.TOTAL_DIFF){
            statuses = mutableListOf(Column.TOTAL_DIFF, Column.WINS)
            if (isBracket) {
                statuses.addAll(listOf(Column.LOSSES, Column.TOTAL_PTS, Column.TIEBREAKER))
            }
        }
        /// HEADER
        LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            // An entry size of 1 labels the name column Player. Any other size labels it Team.
            val label = if (p.teamEntrySize == 1) "Player" else "Team"

            TextView(context).apply {
                text = label

                setTextColor(ContextCompat.getColor(context, R.color.white95))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                setPadding(textSize / 2, textSize, 0)
                addView(this)
                (layoutParams as? LinearLayout.LayoutParams)?.weight = 1F
            }
            // Header letters are built from the same statuses list as the value cells below, so
            // the two kinds of row line up column for column.
            for (status in statuses) {
                val statusName = when (status) {
                    Column.WINS -> "W"
                    Column.LOSSES -> "L"
                    Column.TOTAL_DIFF -> "D"
                    Column.TOTAL_PTS -> "P"
                    Column.TIEBREAKER -> "T"
                }
                listItemText(statusName, this, true)
            }

            if (showTrailingSpace) {
                TextView(context).apply {
                    text = " "
                    addView(this)
                    layoutParams.width = secondaryTextMargin
                }
            }
            // The 15dp side margins match the entry rows, which keeps the header cells above their
            // values.
            linearLayout.addView(this)
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            (layoutParams as LinearLayout.LayoutParams).marginStart =  (15 * context.resources.displayMetrics.density).toInt()
            (layoutParams as LinearLayout.LayoutParams).marginEnd =  (15 * context.resources.displayMetrics.density).toInt()
            layoutParams.height = (28 * context.resources.displayMetrics.density).toInt()
        }

        /// TEAM ENTRY CELLS
        val displayedRankings = teamsInPoolPlayToAdvance ?: pool.getRankedTeams(false, null, null)

        // Rankings come from teamsInPoolPlayToAdvance when it is given, and otherwise from the
        // pool's own ranking. The counter only grows for rankings whose entry is found, so skipped
        // rankings do not count toward maxDisplayed. For example, maxDisplayed 3 with an unknown
        // second entry shows rankings 1, 3 and 4.
        var displayedCount = 0
        for (ranking in displayedRankings) {
            val poolEntry = p.findTeamEntryById(ranking.teamEntryId) ?: continue

            LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                orientation = LinearLayout.HORIZONTAL

                // The spinner holds the name slot, so the stat cells come after it. The name
                // callback later inserts the name at the spinner's index.
                val bar = ProgressBar(context)
                addView(bar)
                for (status in statuses) {
                    val statusValue = when (status) {
                        Column.WINS -> ranking.wins.toString()
                        Column.LOSSES -> ranking.losses.toString()
                        Column.TOTAL_DIFF -> ranking.totalDiff.toString()
                        Column.TOTAL_PTS -> ranking.totalPoints.toString()
                        // A null tiebreaker shows as a blank cell.
                        Column.TIEBREAKER -> ranking.tiebreaker?.toString() ?: " "
                    }
                    listItemText(statusValue, this, false)
                }
                if (showTrailingSpace) {
                    TextView(context).apply {
                        text = " "
                        addView(this)
                        layoutParams.width = secondaryTextMargin
                    }
                }

                // Swap the loading indicator for the entry's name once it loads
                p.findMatchesForEntryId(poolEntry.teamId) { args ->
                    // The reply lists one display name per requested entry.
                    val teamName = (args as? List<*>)?.firstOrNull() as? String
                    // If the reply holds no string name, the spinner stays in the row.
                    if (teamName != null) {
                        val index = indexOfChild(bar)
                        removeView(bar)
                        val nameView = TextView(context)
                        nameView.text = teamName
                        addView(nameView, index)
                        (nameView.layoutParams as? LinearLayout.LayoutParams)?.weight = 1F
                    }
                }
                linearLayout.addView(this)
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                (layoutParams as LinearLayout.LayoutParams).marginStart =  (15 * context.resources.displayMetrics.density).toInt()
                (layoutParams as LinearLayout.LayoutParams).marginEnd =  (15 * context.resources.displayMetrics.density).toInt()

                layoutParams.height = (38 * context.resources.displayMetrics.density).toInt()
            }
            displayedCount++
            if (maxDisplayed != null && displayedCount >= maxDisplayed) {
                break
            }
        }

        if (viewAllClicked != null) {
            Button(context).apply {
                setPadding(0,0,0,0)
                minWidth = 0
                setTextColor(ContextCompat.getColor(context, R.color.offWhite))
                setBackgroundColor(ContextCompat.getColor(context, R.color.darkGray))
                setTextSize(15F)
                isAllCaps = false
                // The label follows the mode the caller chose. A cap means the list is cut short,
                // so the button offers View All, and no cap offers View Less. A click only runs
                // the callback and does not change the label here.
                if (maxDisplayed != null) {
                    text = "View All"
                }
                else {
                    text = "View Less"
                }
                textAlignment = LinearLayout.TEXT_ALIGNMENT_TEXT_START
                setOnClickListener {
                    viewAllClicked()
                }
                linearLayout.addView(this)
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                (layoutParams as LinearLayout.LayoutParams).marginStart =  (17 * context.resources.displayMetrics.density).toInt()
                (layoutParams as LinearLayout.LayoutParams).marginEnd =  (17 * context.resources.displayMetrics.density).toInt()
                layoutParams.height = (38 * context.resources.displayMetrics.density).toInt()
            }
        }

        // Finds the pool-play stage that holds this pool by id. If no stage matches, a null stage
        // number is passed to the check below.
        val bracket = p.poolPlays.firstOrNull { stage ->
            stage.groups.any { it.id == pool.id }
        }
        // The progress bar appears only while that stage is the current one for the given
        // tournament status.
        if (p.isCurrentPoolPlayStage(bracket?.stageNumber,tStatus)) {
            ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                isIndeterminate = false
                // Each match is worth an equal share of the bar. With 4 matches, each share is
                // 0.25.
                val poolFrac = 1/pool.matches.size.toFloat()
                var progression = 0F
                for (match in pool.matches) {
                    // Finished matches add their full share. Matches without scorekeeping, sets or
                    // set configs add nothing.
                    if (match.isFinished()) { progression += poolFrac; continue }
                    if (!match.needsScorekeeper() || match.sets.isEmpty() || match.setConfigs.isEmpty()) { continue }
                    // A single-set match adds the leading score divided by the win amount, capped
                    // at its share. With a leader at 15 of 21 and 4 matches, it adds 15/21 × 0.25
                    // ≈ 0.18.
                    if (match.setConfigs.size == 1)
                    {
                        val lastSet = match.sets.lastOrNull()
                        val lastSetConfig = match.setConfigs.lastOrNull()
                        if (lastSet != null && lastSetConfig != null) {
                            val max = kotlin.math.max(lastSet.teamScoreA, lastSet.teamScoreB)
                            val offset =
                                max.toFloat() / lastSetConfig.winAmount.toFloat() * poolFrac
                            progression += min(offset, poolFrac)
                        }
                    }
                    else if (match.sets.size <= match.setConfigs.size) {
                        // For multi-set matches only the sets before the current one count: with 2
                        // sets started out of 3 configs, the match adds 1/3 of its share. A match
                        // with more sets than configs adds nothing.
                        val completed = match.sets.size - 1
                        val offset = completed.toFloat() / match.setConfigs.size.toFloat() * poolFrac
                        progression += offset
                    }
                }
                // The sum is capped at 1 and turned into a percent on the bar's 0–100 scale.
                progress = (min(progression, 1F) * 100F).toInt()
                progressTintList = ContextCompat.getColorStateList(context, R.color.white95)
                linearLayout.addView(this)
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                (layoutParams as LinearLayout.LayoutParams).marginStart =  (19 * context.resources.displayMetrics.density).toInt()
                (layoutParams as LinearLayout.LayoutParams).marginEnd =  (19 * context.resources.displayMetrics.density).toInt()

                // The bar is 2.9dp tall, which at density 3 becomes 8px after truncation.
                layoutParams.height = (2.9F * context.resources.displayMetrics.density).toInt()
            }
        }
        val bottomSpacer = View(context)
        linearLayout.addView(bottomSpacer)
        bottomSpacer.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        bottomSpacer.layoutParams.height = (9 * context.resources.displayMetrics.density).toInt()


        return clickableContainer
    }
    /**
     * Sets placeholder seed and name text at once. When score containers are given, it builds one
     * pair of score cells per set. It then asks the tournament data for both team names and writes
     * them when they arrive. Callers that reuse a BracketSlotViewHolder pass holder and entrySize
     * so that replies from an earlier bind can be told apart.
     */
    fun bindMatchTeams(
        context: Context,
        match: Match,
        p: TournamentData,
        seedLabelA: String?,
        seedLabelB: String?,
        seedA: TextView,
        seedB: TextView,
        nameA: TextView,
        nameB: TextView,
        scoreContainerA: ConstraintLayout? = null,
        scoreContainerB: ConstraintLayout? = null,
        holder: BracketSlotViewHolder? = null,
        entrySize: Int? = null,
        includeInactiveSets: Boolean = false
    ) {
        // Stays null unless both entrySize and holder are given. The completion compares it with
        // the holder's current value.
        var seedSummary: String? = null

        // Seeds
        val seedStrings = (match.teamA.teamEntryIds + match.teamB.teamEntryIds)
            .map { it.toInt().toString() }


        // The summary is built from the entry size and every seed of both teams. A later bind of
        // the same holder with other teams overwrites holder.seedSummary, and replies from this
        // bind are then ignored.
        if (entrySize != null && holder != null) {
            val summary = "$entrySize${seedStrings.joinToString(separator = ", ")}"
            seedSummary = summary
            holder.seedSummary = summary
        }

        // A missing seed label shows a blank seed and "Team TBD" as the name until the names load.
        seedA.text = seedLabelA ?: " "
        nameA.text = "Team ${seedLabelA ?: "TBD"}"
        seedB.text = seedLabelB ?: " "
        nameB.text = "Team ${seedLabelB ?: "TBD"}"

        if (scoreContainerA != null || scoreContainerB != null) {
            // Each score cell is 30dp wide. The -4dp step makes neighbouring cells overlap by 4dp.
            val boxWidth = TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30f,
                    context.resources.displayMetrics
                )
                .toInt()

            val boxMargin = TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -4f,
                    context.resources.displayMetrics
                )
                .toInt()

            // By default only active sets are shown. includeInactiveSets shows every set in the
            // match.
            val sets = if (includeInactiveSets) {
                match.sets
            } else {
                match.activeSets()
            }
            // With no sets, a single score built from default division settings is shown, so a
            // pair of cells is always drawn.
            val finalSets = if (sets.isEmpty()) {
                listOf(
                    MatchScore(
                        DivisionSettings()
                    )
                )
            } else {
                sets
            }
            // scoreWidth is the running start margin, so cell n starts at n × (30dp − 4dp). At
            // density 3 this gives 90px cells and a -12px step, placing cells at 0, 78 and 156px.
            var scoreWidth = 0
            for (setScore in finalSets) {
                val scoreA = TextView(context).apply {
                    text = setScore.teamScoreA.toString()
                }

                val scoreB = TextView(context).apply {
                    text = setScore.teamScoreB.toString()
                }

                scoreA.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                scoreB.textAlignment = TextView.TEXT_ALIGNMENT_CENTER

                scoreA.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    (17 * context.resources.displayMetrics.density).toInt().toFloat()
                )

                scoreB.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    (17 * context.resources.displayMetrics.density).toInt().toFloat()
                )

                // Only the set winner's score is bolded. If neither side has won, both scores stay
                // regular.
                if (setScore.isWinnerA()) {
                    scoreA.typeface = Typeface.create("sans-serif", Typeface.BOLD)
                } else if (setScore.isWinnerB()) {
                    scoreB.typeface = Typeface.create("sans-serif", Typeface.BOLD)
                }

                // The cells are added before their params are read because addView supplies the
                // ConstraintLayout params that the casts below adjust. If a container is missing,
                // that side's params stay null and are skipped.
                scoreContainerA?.addView(scoreA)
                scoreContainerB?.addView(scoreB)

                val paramsA = scoreA.layoutParams as? ConstraintLayout.LayoutParams
                val paramsB = scoreB.layoutParams as? ConstraintLayout.LayoutParams

                paramsA?.apply {
                    startToStart = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                    marginStart = scoreWidth
                    width = boxWidth
                    height = TypedValue
                        .applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            21f,
                            context.resources.displayMetrics
                        )
                        .toInt()
                }

                paramsB?.apply {
                    startToStart = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                    marginStart = scoreWidth
                    width = boxWidth
                    height = TypedValue
                        .applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            21f,
                            context.resources.displayMetrics
                        )
                        .toInt()
                }

                scoreWidth += boxWidth + boxMargin
            }

            // The final width drops the last negative step. At density 3, three cells give 234 −
            // (−12) = 246px, which equals 2 × 78 + 90.
            scoreContainerA?.layoutParams?.width = (scoreWidth - boxMargin)
            scoreContainerB?.layoutParams?.width = (scoreWidth - boxMargin)
        }

        // Fills in the team names once they load, unless the holder was rebound meanwhile
        val completion: (
            success: Boolean?,
            error: String?,
            args: List<*>?
        ) -> Unit = { _, _, args ->
            if (holder == null || holder.seedSummary == seedSummary) {
                (args?.getOrNull(0) as? String)?.let { nameA.text = it }
                (args?.getOrNull(1) as? String)?.let { nameB.text = it }
            }
        }

        // Asks for both teams' entry id lists in one call. The first and second strings in the
        // reply become the names of team A and team B, and any reply item that is not a string
        // leaves its placeholder.
        p.findMatchesForTeamEntries(
            listOf(
                match.teamA.teamEntryIds,
                match.teamB.teamEntryIds
            ),
            false
        ) { names ->
            // One display name per team, in the order asked for: team A, then team B.
            completion.invoke(null, null, names as? List<*>)
        }
    }

    /**
     * Builds a new card and binds it without a holder, so every name reply is applied. For
     * finished matches the winning name is bolded, and any result other than team A winning,
     * including null, bolds team B.
     */
    fun createMatchView(
        context: Context,
        match: Match,
        p: TournamentData,
        seedLabelA: String?,
        seedLabelB: String?
    ): MatchCardView {
        val h = MatchCardView(context)

        bindMatchTeams(
            context = context,
            match = match,
            p = p,
            seedLabelA = seedLabelA,
            seedLabelB = seedLabelB,
            seedA = h.seedA,
            seedB = h.seedB,
            nameA = h.nameA,
            nameB = h.nameB,
            scoreContainerA = h.scoreContainerA,
            scoreContainerB = h.scoreContainerB
        )

        if (match.isFinished()) {
            if (match.teamAWon() == true) {
                h.nameA.typeface = Typeface.create("sans-serif", Typeface.BOLD)
            } else {
                h.nameB.typeface = Typeface.create("sans-serif", Typeface.BOLD)
            }
        }

        return h
    }
}
