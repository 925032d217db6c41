/*
 * Lays out a tournament bracket by adding absolutely positioned views to a FrameLayout, placing
 * each one through its leftMargin and topMargin. draw() resets the container and derives the
 * shared pixel sizes (column width, line thickness, gap, text unit, label sizes) from the
 * available size, the depth of the match ids and the kind of bracket. It then walks the match id
 * tree recursively, through drawMatchTree for plain brackets or drawBranch for seeded ones. Each
 * node splits its box into a top half for the id with "_1" appended and a bottom half for the id
 * with "_2" appended. drawMatchBox draws each found match's frame, seed, team name, set scores and
 * the labels above and below it. Team names arrive later through a callback from tournamentData,
 * and every drawn frame is recorded in lineViews.
 */
package app.jalrivik

import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import u1.ColorCompat
import app.format.StringFormatter
import app.model2.BracketPlay
import app.model2.Match
import app.model2.TournamentData
import app.tagged.setBoxSize
import app.tournament.BracketBox
import app.tournament.Dimensions
import app.tournament.Point
import com.kg.torvevik.R
import kotlin.math.ceil
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Lays out a tournament bracket as plain views inside [container]: connector lines,
 * match boxes with seeds, team names and set scores, and the labels around each box.
 */
internal class BracketDrawer(
    val container: FrameLayout,
    tournamentData: TournamentData,
    bracket: BracketPlay,
    private val resources: Resources
) {
    /**
     * Searched by findMatch, and replaced on each draw call, so the helpers always read the match
     * list of the latest draw.
     */
    private var matches: List<Match> = emptyList()
    private var loserSide: Boolean = false
    /**
     * Pixel sizes start at -1 and are assigned by draw before any drawing helper reads them; they
     * keep their values between draws.
     */
    private var columnWidth = -1
    private var lineThickness = 1
    private var gap = -1
    private var textUnit = -1
    private var labelHeight = -1
    private var labelGap = -1
    /**
     * Pairs each match frame view from drawMatchBox with its match id; cleared at the start of
     * every draw so it only holds views currently in the container.
     */
    val lineViews = ArrayList<Pair<View, String>>()
    /**
     * Held as nullable, and every use checks for null before reading.
     */
    private val tournamentData: TournamentData? = tournamentData
    private val bracket: BracketPlay? = bracket

    fun draw(
        courtCount: Int,
        matches: List<Match>,
        fixedBounds: Dimensions?,
        loserSide: Boolean
    ) {
        val bracket = this.bracket
        val tournamentData = this.tournamentData
        this.matches = matches
        this.loserSide = loserSide
        // Views and lineViews are cleared together so lineViews never refers to a view that has
        // been removed.
        container.removeAllViews()
        lineViews.clear()
        // fixedBounds takes precedence; otherwise the container's current size is used, which is 0
        // before the container has been laid out.
        var width = fixedBounds?.width ?: container.width
        var height = fixedBounds?.height ?: container.height

        var topSize = Point(0, 0)
        val courtSlot = bracket?.courtSlot
        val doubleElimUntil = bracket?.courtSlot?.doubleElimUntil
        // Falls back to stage.rounds unless courtSlot and doubleElimUntil are both present, and to
        // -1 when bracket, stage or rounds is missing.
        val courtRounds =
            ((if (bracket == null || courtSlot == null || doubleElimUntil == null)
                bracket?.stage?.rounds ?: -1 else doubleElimUntil.rounds))
        // Depth of the deepest match id, e.g. "br_0_1_2" splits into 4 parts, so columns is 4; an
        // empty match list gives 0.
        val columns =
            matches.maxOfOrNull { it.matchId.split("_").size } ?: 0

        val rounds: Int
        val effRows: Int
        if (courtSlot != null && courtSlot.isDoubleElimination) {
            rounds = columns - 1
            effRows = if (loserSide) columns - 2 else rounds
        } else if (bracket != null && bracket.isSeeded) {
            // Seeded brackets drop two columns, plus two per court round when courtRounds is
            // positive, e.g. columns 6 and courtRounds 1 give rounds 2.
            rounds =
                if (courtRounds > 0) columns - 2 - 2 * courtRounds
                else columns - 2
            // Rounds follow the seeding size of the linked bracket, falling back to courtCount.
            val rowCount = tournamentData?.findBracketPlay(bracket.maxRounds)
            val totalQualified = rowCount?.seedingList?.size ?: courtCount
            // Rounds needed to hold every qualified team, e.g. 12 teams give ceil(log2 12) = 4, so
            // effRows is 5 on the main side and 3 on the loser side.
            val qualifiedRounds = ceil(log2(totalQualified.toDouble())).toInt()
            effRows = if (loserSide) qualifiedRounds - 1 else qualifiedRounds + 1
        } else {
            // Plain brackets, e.g. columns 4 gives rounds 3 and effRows 2.
            rounds = columns - 1
            effRows = columns - 2
        }
        // One column per round plus one for the final line, e.g. width 1000 and rounds 3 give 250.
        columnWidth = (width / (1.0 + rounds)).roundToInt()
        // With columnWidth 250 on the main side, 250 * 0.0175 = 4.375 truncates to 4.
        lineThickness = (columnWidth * (if (loserSide) 0.012 else 0.0175)).toInt()
        // Cap line thickness at 1.2dp on main brackets with more than three matches.
        if (!loserSide && matches.size > 3) {
            // At density 2 the cap is 2.4, which truncates to 2 pixels.
            lineThickness = min(lineThickness, (1.2f * resources.displayMetrics.density).toInt())
        }
        // Number of slots in the first column, e.g. effRows 2 gives 4.
        val bracketIndex = 2.0.pow(effRows)

        // The loser side sizes itself from its column width rather than from the available height,
        // then centers that height vertically.
        if (loserSide) {
            val naturalBoxHeight = columnWidth * 0.5
            // gap is assigned only here, so other draws reuse its current value, which starts at
            // -1.
            gap = (0.7 * naturalBoxHeight / 2).roundToInt()
            val originalHeight = height
            // With columnWidth 200: box height 100 and gap 35, and with 4 slots the height is (2 -
            // 1) * 35 + 100 * 2 = 235; topSize moves down by half of whatever remains.
            height = ((bracketIndex / 2 - 1) * gap + naturalBoxHeight * bracketIndex / 2).toInt()
            topSize = Point(topSize.x, topSize.y + (originalHeight - height) / 2)
        }
        if (bracket != null && bracket.isSeeded) {
            // Paired with the upward shift of height / 1.8 applied to topSize further down.
            height = (height * 1.9).toInt()
        }
        val naturalBracketBoxInnerHeight =
            (height - (bracketIndex - 2) * gap) * 0.2 / (bracketIndex / 2)
        if (loserSide) {
            textUnit = (columnWidth * 0.08).toInt()
        } else {
            // Clamped between 7dp and 16dp, e.g. at density 2 a natural inner height of 80 gives
            // min(max(14, 80), 32) = 32.
            textUnit =
                min(
                    max((7 * resources.displayMetrics.density).toInt(), naturalBracketBoxInnerHeight.roundToInt()),
                    (16 * resources.displayMetrics.density).toInt()
                )
        }
        // For textUnit 32, labelHeight is 28 and labelGap is 1.
        labelHeight = (textUnit.toDouble() * 0.88f).toInt()
        labelGap = (textUnit * 0.058).toInt()

        val topY = topSize.y
        val topX = topSize.x
        if (!loserSide) {
            // With 10 or more matches the height shrinks by one text unit, with 4 to 7 the tree
            // moves down by one label, and other counts keep the full height.
            if (matches.size >= 10) {
                height -= textUnit
            } else if (matches.size in 4..7) {
                // Leave room for the label above the top match box.
                val pad = labelHeight + labelGap
                topSize = Point(topX, topY + pad)
                height -= pad
            }
        } else if (effRows > 2) {
            // Scale the loser-side layout up around its center.
            val s = 2.0.pow(effRows - 2)
            val w = (width * s).toInt()
            val h = (height * s).toInt()
            topSize = Point(topX - (w - width) / 2, topY - (h - height) / 2)
            width = w
            height = h
            columnWidth = (columnWidth * s).toInt()
            lineThickness = (lineThickness * s).toInt()
            gap = (gap * s).toInt()
            textUnit = (textUnit * s).toInt()
            labelHeight = (labelHeight * s).toInt()
            labelGap = (labelGap * s).toInt()
        }

        // The final line takes exactly one column; treeWidth leaves that strip on the right for
        // it.
        val finalLineWidth = (1.0 * columnWidth).roundToInt()
        val treeWidth = width - finalLineWidth
        // -1 for brackets that are neither double elimination nor seeded, so the rows counter
        // passed down never reaches 0 and no "-M" box is drawn.
        val startRows: Int = if ((bracket == null || courtSlot == null || !courtSlot.isDoubleElimination) &&
            (bracket == null || !bracket.isSeeded)) -1 else courtRounds
        if (bracket != null && bracket.isSeeded) {
            topSize = Point(topSize.x, topSize.y - (height / 1.8).toInt())
        }
        val bracketBox = BracketBox(topSize, Dimensions(treeWidth, height))
        // The final line is drawn only for unseeded brackets or when startRows is 0; it ends at
        // the right edge of the whole area, in the column excluded from treeWidth.
        if (bracket == null || !bracket.isSeeded || startRows == 0) {
            val lineX = topSize.x + width
            val lineY =
                topSize.y + height / 2 +
                    (if (bracket != null && bracket.isSeeded) height / 2 / 4 + gap / 4 else 0)
            drawLine(finalLineWidth, lineX, lineY)
        }
        if (bracket != null && bracket.isSeeded) {
            // Seeded brackets start from "brc_0" with the mirror flag set; all others start from
            // "br_0".
            drawBranch(bracketBox, true, "brc_0", startRows)
        } else {
            drawMatchTree(bracketBox, "br_0", startRows)
        }
    }

    private fun drawMatchTree(bracketBox: BracketBox, matchId: String, rows: Int) {
        // Recursion ends at the first id that is not in the match list, so its depth is bounded by
        // the ids present.
        findMatch(matchId) ?: return
        var columnWidth = columnWidth
        val (x, y, w, h) = bracketBox

        // The box sits in the rightmost column and spans the middle half plus one gap, e.g. y 0, h
        // 400 and gap 20 give a top of 90 and a height of 220.
        var matchBox: BracketBox = BracketBox(bracketBox.right() - columnWidth,
            y + h / 4 - gap / 2, columnWidth, h / 2 + gap)
        // At the level where rows reaches 0, an extra box for the id with "-M" appended is drawn
        // in the rightmost column; the regular box moves one column left, and the local width
        // doubles so the children lose two columns.
        if(rows == 0) {
            drawMatchBox(matchBox, "$matchId-M");
            drawLine(columnWidth, bracketBox.right(), bracketBox.bottom())
            matchBox = BracketBox(matchBox.x - columnWidth, matchBox.y, matchBox.width, matchBox.height)
            columnWidth *= 2
        }
        drawMatchBox(matchBox, matchId);

        val undefinedA = findMatch("${matchId}_1")
        val undefinedB = findMatch("${matchId}_2")
        if (undefinedA != null || undefinedB != null) {
            // The connector x uses the local, possibly doubled, width, while its width uses the
            // field value.
            drawVerticalConnector(BracketBox(bracketBox.right() - columnWidth,
                y + h / 4 - gap / 2,
                this.columnWidth, h / 2 + gap), undefinedA != null, true);
        }
        // Each child gets the remaining width and half the height minus a gap; the second child
        // starts one gap after bracketBox.bottom().
        val cdimension = Dimensions(w - columnWidth, h / 2 - gap)

        val cbox = BracketBox(Point(x, y), cdimension)
        val cbrc = BracketBox(Point(x, bracketBox.bottom() + gap), cdimension)

        // rows - 1 is passed down, so the rows == 0 case fires at exactly one depth when startRows
        // is non-negative.
        drawMatchTree(cbox, "${matchId}_1", rows - 1);
        drawMatchTree(cbrc, "${matchId}_2", rows - 1);
    }

    /**
     * Draws a line of specified width ending at (x, y)
     */
    private fun drawLine(width: Int, x: Int, y: Int) {
        val thickness = lineThickness
        val line = View(container.context).apply {
            setBackgroundColor(ColorCompat.getColor(container.context, R.color.taji_weaker))
        }
        // The view is added before its params are read, so the FrameLayout has created the
        // FrameLayout.LayoutParams that the cast depends on.
        container.addView(line)
        val lineParams = line.layoutParams as FrameLayout.LayoutParams
        // (x, y) is the right end of the line, and the line is centered on y, e.g. thickness 4 and
        // y 100 give a top of 98.
        lineParams.leftMargin = x - width
        lineParams.topMargin = y - thickness / 2
        lineParams.width = width
        lineParams.height = thickness
    }

    /**
     * Draws the horizontal lines joining the child matches to the right edge of [from]
     * and, if [withVertical], the vertical line between them.
     */
    private fun drawVerticalConnector(from: BracketBox, undefinedA: Boolean, withVertical: Boolean) {
        val thickness = lineThickness
        val height = from.height
        if (withVertical) {
            // With the first child, the vertical line spans the full height plus one thickness;
            // without it, half of that, e.g. height 220 and thickness 4 give 224 or 114.
            val vWidth = if (undefinedA) height + thickness else height/2 + thickness
            val x = from.right() - thickness
            // Without the first child the vertical line is centered a quarter height lower,
            // reaching only the bottom child's line.
            val y = from.bottom() + if(undefinedA) 0 else height/4

            val vertical = View(container.context).apply {
                setBackgroundColor(ColorCompat.getColor(container.context, R.color.taji_weaker))
            }
            container.addView(vertical)
            val vLayoutParams = vertical.layoutParams as FrameLayout.LayoutParams
            vLayoutParams.leftMargin = x
            vLayoutParams.topMargin = y - vWidth/2;
            vLayoutParams.width = thickness
            vLayoutParams.height = vWidth
        }
        // The top horizontal line needs the first child; the bottom line is always drawn, since
        // callers only get here when at least one child exists.
        if(undefinedA)
            // Uses the field columnWidth, not the doubled local width from drawMatchTree.
            drawLine(columnWidth, from.right(), from.y)
        drawLine(columnWidth, from.right(), from.y + height)

    }

    private fun drawBranch(
        bracketBox: BracketBox,
        mirror: Boolean,
        matchId: String,
        rows: Int
    ) {
        // Missing ids still recurse while rows is positive, so empty upper levels keep the
        // geometry; recursion stops at the first missing id once rows is 0 or below.
        if (rows <= 0 && findMatch(matchId) == null) {
            return
        }

        var matchBox =
            BracketBox(
                bracketBox.right() - columnWidth,
                bracketBox.y +
                    bracketBox.height / 4 -
                    gap / 2,
                    columnWidth,
                    bracketBox.height / 2 + gap)
        // In seeded brackets the root box moves down a quarter of its own height.
        if (matchId == "brc_0") {
            matchBox =
                matchBox.copy(y = (if (bracket != null && bracket.isSeeded) matchBox.height / 4 else 0) + matchBox.y)
        }
        // mirror alternates between levels and rows only drops on non-mirrored ones, e.g. starting
        // at rows 2 the levels receive 2, 2, 1, 1, 0.
        val parity = !mirror
        val nextRows = if (mirror) rows else rows - 1
        // A box is drawn and its width reserved only once rows is 0 or below; above that boxWidth
        // is 0 and the children take the full width.
        val boxWidth = if (rows <= 0) {
            drawMatchBox(
                matchBox,
                matchId
            )
            matchBox.width
        } else
            0;
        var colBox =
            BracketBox(
                bracketBox.right() - boxWidth,
                bracketBox.y + bracketBox.height / 4 - gap / 2,
                columnWidth,
                bracketBox.height / 2 + gap
            )
        // The root connector box moves down by twice the offset and shrinks by the same amount.
        if (matchId == "brc_0") {
            val offset = if (bracket != null && bracket.isSeeded) colBox.height / 4 else 0
            colBox = colBox.copy(y = offset * 2 + colBox.y, height = colBox.height - offset * 2)
        }
        val undefinedA = findMatch("${matchId}_1") != null
        val undefinedB = findMatch("${matchId}_2") != null;
        // Connectors appear only at rows 1 or below, and the vertical part is left out at exactly
        // rows 1.
        if ((rows <= 1) && (undefinedA || undefinedB)) {
            drawVerticalConnector(
                colBox, undefinedA, rows != 1);
        }

        val colDimension =
            Dimensions(
                bracketBox.width - boxWidth,
                bracketBox.height / 2 - gap
            )
        val topBox = BracketBox(Point(bracketBox.x, bracketBox.y), colDimension)
        var bottomBox = BracketBox(
                Point(
                    bracketBox.x, bracketBox.bottom() + gap
                ), colDimension
            );

        // Counts id segments, not sets: "brc_0_1_2" gives 4.
        val numSets = matchId.split("_").count();
        // Without a first child and deeper than three segments, the bottom child grows 1.9 times
        // around its middle, e.g. height 100 becomes 190 and its top moves up 45.
        if(!undefinedA && numSets > 3) {
            val grownHeight = (bottomBox.height * 1.9).toInt()
            bottomBox = BracketBox(
                Point(bottomBox.x, bottomBox.y - (grownHeight - bottomBox.height) / 2),
                Dimensions(bottomBox.width, grownHeight)
            )
        }

        drawBranch(
            topBox, parity, "${matchId}_1", nextRows
        )
        drawBranch(
            bottomBox,  parity, "${matchId}_2", nextRows
        )
    }

    private fun drawMatchBox(bracketBox: BracketBox, matchId: String) {
        val matchWidth = columnWidth
        val innerMargin = (matchWidth * 0.06).toInt()
        // Rows are 1.38 text units tall, e.g. textUnit 20 gives 27; the upper row ends at
        // bracketBox.bottom() and the lower row starts there.
        val x = StringFormatter.boxEdge(matchWidth, bracketBox.x, innerMargin, lineThickness);
        val upnum = (textUnit * 1.38).toInt();
        // Inner width, e.g. a column of 250 with thickness 4 gives 250 - 15 - 20 - 8 = 207.
        val w = matchWidth - innerMargin - (matchWidth * 0.081).toInt() -
                2 * lineThickness
        val upDim = Dimensions(w, upnum)
        val undnum = upnum;
        val undDim = Dimensions(w, undnum)
        val upPoint = Point(x, bracketBox.bottom() - upnum);
        val undPoint = Point(x, bracketBox.bottom());
        val upbox = BracketBox(upPoint, upDim);
        val undbox = BracketBox(undPoint, undDim);
        val match = findMatch(matchId);
        // When the id is not in the match list nothing is drawn and lineViews is not updated.
        if (match != null) {
            val hheight = upnum * 2;
            // The frame is one thickness wider on each side and spans both rows; the row fills
            // drawn on top are inset by half a thickness, so the frame color shows as border
            // lines.
            val hbox = BracketBox(Point(upPoint.x - lineThickness, upPoint.y),
                Dimensions(w + lineThickness * 2, hheight));

            val hbox0 = View(container.context).apply {
                setBackgroundColor(ColorCompat.getColor(container.context, R.color.tajiBasic_lines))
            }
            container.addView(hbox0)
            val lp0 = hbox0.layoutParams as FrameLayout.LayoutParams
            lp0.leftMargin = hbox.x
            lp0.topMargin = hbox.y
            lp0.width = hbox.width
            lp0.height = hbox.height

            val hbox1 = View(container.context).apply {
                setBackgroundColor(ColorCompat.getColor(container.context, R.color.taji_weak))
            }
            container.addView(hbox1)
            val lp1 = hbox1.layoutParams as FrameLayout.LayoutParams
            lp1.leftMargin = upbox.x
            lp1.topMargin = upbox.y + lineThickness / 2;
            lp1.width = upbox.width
            // For thickness 4, each fill starts 2 pixels lower and is 4 pixels shorter than its
            // row.
            lp1.height = upbox.height - 2 * (lineThickness / 2)

            val hbox2 = View(container.context).apply {
                setBackgroundColor(ColorCompat.getColor(container.context, R.color.taji_weak))
            }
            container.addView(hbox2)
            val lp2 = hbox2.layoutParams as FrameLayout.LayoutParams
            lp2.leftMargin = undbox.x
            lp2.topMargin = undbox.y + lineThickness / 2;
            lp2.width = undbox.width
            lp2.height = undbox.height - 2 * (lineThickness / 2)

            val tournamentData = this.tournamentData;
            val bracket = this.bracket;
            // Text is laid out only when both tournamentData and bracket are present; otherwise
            // only the empty frame and fills appear.
            if (tournamentData != null && bracket != null) {
                val uplayout = FrameLayout(container.context)
                val undlayout = FrameLayout(container.context)
                container.addView(uplayout)
                container.addView(undlayout)
                val uplp = uplayout.layoutParams as FrameLayout.LayoutParams
                uplp.leftMargin = upbox.x
                uplp.topMargin = upbox.y
                uplp.width = upbox.width
                uplp.height = upbox.height
                val undlp = undlayout.layoutParams as FrameLayout.LayoutParams
                undlp.leftMargin = undbox.x
                undlp.topMargin = undbox.y
                undlp.width = undbox.width
                undlp.height = undbox.height

                // Columns across each row: seed, name, then one per set, e.g. boxWidth 200 gives
                // left 3, wp 24, np1 18, p 6, and with 3 sets lw = 198 - 24 - 66 - 6 = 102.
                val boxWidth = upbox.width.toDouble()
                val ew = boxWidth * 0.992
                val left = (boxWidth * 0.019).toInt()
                val wp = (boxWidth * 0.12).toInt()
                val np1 = (boxWidth * 0.09).toInt();
                // A negative spacing on the loser side makes adjacent set columns overlap
                // slightly.
                val p = (boxWidth * if(loserSide) -0.01 else 0.03).toInt();
                val p1 = np1 + p;
                val ncol = match.sets.size;
                val lw = ew.toInt() - wp - (ncol * p1 - p) - left * 2
                val wv = TextView(container.context)
                val wu  = TextView(container.context)
                styleLabel(wv)
                styleLabel(wu)
                uplayout.addView(wv)
                undlayout.addView(wu)
                val xlp = wv.layoutParams as FrameLayout.LayoutParams
                xlp.leftMargin = 0;
                xlp.topMargin = 0;
                xlp.width = wp
                xlp.height = upbox.height
                val ylp = wu.layoutParams as FrameLayout.LayoutParams
                ylp.leftMargin = 0;
                ylp.topMargin = 0;
                ylp.width = wp
                ylp.height = undbox.height;

                // The seed stays empty for a team without players.
                val mspoil1 = if (match.teamAHasPlayers()) bracket.seedOf(match.teamA).toString() else ""
                val mspoil2 = if (match.teamBHasPlayers()) bracket.seedOf(match.teamB).toString() else ""
                wv.text = mspoil1
                wu.text = mspoil2
                wv.gravity = Gravity.CENTER_VERTICAL;
                wu.gravity = Gravity.CENTER_VERTICAL;
                val wleft = wp + left

                val zv = TextView(container.context)
                val zu = TextView(container.context)
                // Only a decided winner is bold; a null result leaves both names regular.
                zv.let  { styleTbdText(it, match.teamAWon() == true) }
                zu.let  { styleTbdText(it, match.teamAWon() == false) }
                uplayout.addView(zv)
                undlayout.addView(zu)
                val zlp = zv.layoutParams as FrameLayout.LayoutParams
                zlp.leftMargin = wleft;
                zlp.topMargin = 0;
                zlp.width = lw
                zlp.height = upbox.height
                val wlp = zu.layoutParams as FrameLayout.LayoutParams
                wlp.leftMargin = wleft;
                wlp.topMargin = 0;
                wlp.width = lw
                wlp.height = undbox.height;

                val temA = zv;
                val temB = zu
                // Placeholder shown until the name callback replaces it.
                temA.text = "Team TBD"
                temB.text = "Team TBD"
                temA.maxLines = 1;
                temB.maxLines = 1;
                temA.ellipsize = TextUtils.TruncateAt.END;
                temB.ellipsize = TextUtils.TruncateAt.END;
                temA.gravity = Gravity.CENTER_VERTICAL;
                temB.gravity = Gravity.CENTER_VERTICAL;

                // Set columns start after the name, e.g. 27 + 102 + 3 = 132, then 156 and 180, so
                // the last one ends at 198.
                var pos = wleft + lw + left;
                for (set in match.sets) {
                    val v = TextView(container.context)
                    val u = TextView(container.context)
                    v.let { styleMatchText(it, set.isWinnerA()) }
                    u.let { styleMatchText(it, set.isWinnerB()) }
                    uplayout.addView(v)
                    undlayout.addView(u)
                    val vlp = v.layoutParams as FrameLayout.LayoutParams
                    vlp.leftMargin = pos;
                    vlp.topMargin = 0;
                    vlp.width = np1
                    vlp.height = upbox.height
                    val ulp = u.layoutParams as FrameLayout.LayoutParams
                    ulp.leftMargin = pos;
                    ulp.topMargin = 0;
                    ulp.width = np1
                    ulp.height = undbox.height;

                    v.text = set.teamScoreA.toString()
                    u.text = set.teamScoreB.toString()
                    v.gravity = Gravity.CENTER_VERTICAL;
                    u.gravity = Gravity.CENTER_VERTICAL;

                    pos += p1
                }

                // Replace the placeholders with the team names once they are known.
                tournamentData.findMatchesForTeamEntries(
                    listOf(match.teamA.teamEntryIds, match.teamB.teamEntryIds), false
                ) { teamNames ->
                    (teamNames as List<String>).getOrNull(0)?.let { temA.text = it }
                    (teamNames as List<String>).getOrNull(1)?.let { temB.text = it }
                }
            }
            // Add label above match box.
            if (tournamentData != null) {
                // The label sits one labelHeight plus labelGap above the frame; on the loser side
                // it takes 65% of the width, leaving the right 35% for the court label.
                val hdist = labelHeight
                val vdist = labelGap
                val hscalc = (textUnit * 0.2).toInt()
                val innerWidth = hbox.width - hscalc * 2
                val labelWidth = if (loserSide) (innerWidth * 0.65).toInt() else innerWidth
                val label = TextView(container.context)
                if (bracket != null && bracket.matches != null) {
                    // Matches are numbered by their 1-based position in bracket.matches, and 0
                    // when absent, e.g. the third match of a seeded bracket is "MATCH C3".
                    val mindex =
                        bracket.matches.indexOfFirst { m1 -> m1.matchId == match.matchId }
                    val court =
                        tournamentData.getCourtForMatch(match.matchId, bracket.id)
                    val autoNum = if (mindex != -1) mindex + 1 else 0
                    // Matches without a title are numbered by position, prefixed with "C" in seeded brackets.
                    val courtLetter = if (bracket.isSeeded) "C" else ""
                    val defaultLabel = "MATCH $courtLetter$autoNum"
                    // The main side puts the court in parentheses after the title; the loser side
                    // shows it in a separate right-aligned label.
                    label.text = if(loserSide) match.title ?: defaultLabel else "${match.title ?: defaultLabel} (${court})"
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, hdist.toFloat() * 0.8f);
                    label.setTextColor(ColorCompat.getColor(container.context, R.color.tok_color_tajiCirculairText));
                    label.setLines(1);
                    label.ellipsize = TextUtils.TruncateAt.END;
                    container.addView(label)
                    val labelX = hbox.x + hscalc
                    val labelY = hbox.y - hdist - vdist
                    val llp = label.layoutParams as FrameLayout.LayoutParams
                    llp.leftMargin = labelX;
                    llp.topMargin = labelY;
                    llp.width = labelWidth;
                    llp.height = hdist;
                    if (loserSide) {
                        val courtWidth = (innerWidth * 0.35).toInt()
                        val label1 = TextView(container.context)
                        label1.text = court;
                        label1.setTextSize(TypedValue.COMPLEX_UNIT_PX, hdist.toFloat() * 0.8f);
                        label1.setTextColor(ColorCompat.getColor(container.context, R.color.tok_color_tajiCirculairText));
                        label1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                        label1.setLines(1);
                        label1.ellipsize = TextUtils.TruncateAt.END;
                        container.addView(label1)
                        val llp0 = label1.layoutParams as FrameLayout.LayoutParams
                        llp0.leftMargin = hbox.x + hbox.width - hscalc - courtWidth;
                        llp0.topMargin = labelY;
                        llp0.width = courtWidth;
                        llp0.height = hdist;
                    }

                    val label_1 = TextView(container.context)
                    label_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, hdist * 0.75f)
                    label_1.setTextColor(ColorCompat.getColor(container.context, R.color.tok_color_tajiCirculairText));
                    label_1.typeface = Typeface.create("sans-serif", Typeface.ITALIC)
                    // The label below the frame tries loserGoesTo first, then winnerGoesTo on
                    // seeded brackets, then "W" for the champion; when a target id is not found,
                    // return@run leaves the label unadded.
                    val loser = match.loserGoesTo
                    val winner = match.winnerGoesTo
                    run {
                        var handled = false
                        if (loser != null) {
                            // Cross-play: find the match in the target bracket
                            val targetBracketPlay = tournamentData.bracketPlays.find { it.maxRounds == bracket.id }
                            if (targetBracketPlay?.maxRounds != null) {
                                val targetIndex = targetBracketPlay.matches
                                    .indexOfFirst { m -> m.matchId == loser }
                                    .takeIf { it != -1 } ?: return@run
                                label_1.text =
                                    "Loser goes to " + (targetBracketPlay.matches[targetIndex].title ?: StringFormatter.labelWithNumber(targetIndex + 1, "C"))
                                container.addView(label_1);
                                handled = true
                            }
                        } else if (winner != null && bracket.isSeeded) {
                            // The reverse lookup: the bracket play whose id equals this bracket's
                            // maxRounds.
                            val mainBracketPlay = tournamentData.bracketPlays.find { it.id == bracket.maxRounds }
                            if (mainBracketPlay?.id != null) {
                                val mainIndex = mainBracketPlay.matches
                                    .indexOfFirst { m -> m.matchId == winner }
                                    .takeIf { it != -1 } ?: return@run
                                label_1.text =
                                    "Winner goes to " + (mainBracketPlay.matches[mainIndex].title
                                        ?: StringFormatter.labelWithNumber(mainIndex + 1, "MATCH "))
                                container.addView(label_1); handled = true
                            }
                        }
                        if (!handled && winner == "W") {
                            label_1.text = "Winner is champion"
                            container.addView(label_1); handled = true
                        }
                        if (handled) {
                            // Only reached after addView, when the params exist.
                            val l2lp = label_1.layoutParams as FrameLayout.LayoutParams
                            l2lp.leftMargin = labelX;
                            l2lp.topMargin = hbox.y + hbox.height;
                            l2lp.width = innerWidth;
                            l2lp.height = (hdist * 0.97).toInt()
                        }
                    }
                }
            }
            // Recorded only for matches that were found, after their labels.
            lineViews.add(Pair(hbox0, matchId));
        }
    }

    private fun findMatch(matchId: String): Match? {
        // Linear search; with duplicate ids the first one in the list wins.
        return matches.find { it.matchId == matchId }
    }

    private fun styleMatchText(
        textView: TextView,
        bold: Boolean
    ) {
        // Set scores are 0.85 text units, bold for the side that won the set.
        val sizePx = textUnit * 0.85f
        val typefaceResource = if (bold) R.font.comp_bold else R.font.comp_regular
        textView.typeface = container.resources.getFont(typefaceResource)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        setBoxSize(textView, (0.5f * sizePx).toInt(), sizePx.toInt(), 0)
    }

    private fun styleLabel(textView: TextView) {
        textView.setTextColor(ColorCompat.getColor(container.context, R.color.tok_color_taji_foreground))
        val sizePx = textUnit * 0.85f
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // max keeps the first setBoxSize argument at least 1 when the text unit is very small.
        setBoxSize(textView, max(1, (0.5f * sizePx).toInt()), sizePx.toInt(), 0)
    }

    private fun styleTbdText(
        textView: TextView,
        bold: Boolean
    ) {
        val typefaceResource = if (bold) R.font.comp_bold else R.font.comp_regular
        textView.typeface = container.resources.getFont(typefaceResource)
        // Team names are slightly larger than seeds and scores, at 0.95 text units, and bold for
        // the match winner.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textUnit * 0.95f)
        setBoxSize(textView, textUnit * 3 / 4, textUnit, 0)
    }
}
