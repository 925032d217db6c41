// Stand-ins for the address form's completion event (the total edit distance from the previous
// entry, the country, and whether a line 1 was there before) and the body that reports it; the
// analytics reporter is a plain stand-in that sends nothing.
package app.scoring

import wd.M_2

class Score(val editDistance: Int, val country: String, val hadLine1: Boolean)

class ScoreCoroutine(val reporter: Any?, val score: Score, continuation: Any?) : suspend (M_2) -> Unit {
    override suspend fun invoke(scope: M_2) {}
}
