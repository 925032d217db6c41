/*
 * Checks MatchScore's winner tests against default DivisionSettings, whose win amount is 21, with
 * an optional score cap, and that a parcel keeps the scores and a null cap.
 */
package app.model2

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Match scoring (J53): a set is won at the division's win amount with a two-point lead, or with any lead at its cap.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MatchScoreTest {
    private fun score(a: Int, b: Int, cap: Int? = null) =
        MatchScore(DivisionSettings().apply { scoreCap = cap }).apply { teamScoreA = a; teamScoreB = b }

    @Test
    fun winNeedsTheWinAmountAndATwoPointLeadUnlessTheCapIsReached() {
        assertTrue(score(21, 19).isWinnerA())
        // 21-20 reaches 21 but leads by one; 20-18 leads by two but falls short.
        assertFalse(score(21, 20).isWinnerA())
        assertFalse(score(20, 18).isWinnerA())
        // Past 21, 26-24 still needs only the two-point lead.
        assertTrue(score(24, 26).isWinnerB())
        assertFalse(score(24, 26).isWinnerA())
        // At the cap of 25 a one-point lead wins; at 24-23 it does not.
        assertTrue(score(25, 24, cap = 25).isWinnerA())
        assertFalse(score(24, 23, cap = 25).isWinnerA())
    }

    @Test
    fun parcelKeepsScoresAndANullCap() {
        val parcel = Parcel.obtain()
        score(21, 15).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = MatchScore.createFromParcel(parcel)
        assertEquals(21, read.teamScoreA)
        assertEquals(15, read.teamScoreB)
        assertEquals(21, read.config.winAmount)
        assertNull(read.config.scoreCap)
    }
}
