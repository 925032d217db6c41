/*
 * Turns a list of randomized team names into match lines, appends them to a shared results string,
 * clears the owner's loading state and shows the accumulated results in a message dialog.
 */
package app.tournament

import app.util2.ListUtils2
import kotlin.jvm.internal.Ref

class RandomizationResultsLambda(
    private val matchesRef: Ref.ObjectRef<List<Triple<ParsedGroup, Int, String>>>,
    private val resultsRef: Ref.ObjectRef<String>,
    private val owner: PoolMatchesFragment,
) : (List<String>) -> Unit {
    override fun invoke(teamNames: List<String>) {
        val matchStrings = ArrayList<String>()

        val matches = matchesRef
        val matchCount = matches.element.size

        // Names are consumed in pairs: match 0 uses names 0 and 1, and match 1 uses names 2 and 3.
        // Fewer than twice the match count throws.
        for (i in 0..<matchCount) {
            val e1 = teamNames.get(2 * i)
            val e2 = teamNames.get(2 * i + 1)
            val label = (matches.element.get(i)).third
            matchStrings.add("$e1 <> $e2 ($label)")
        }

        val results = resultsRef
        val joined = ListUtils2.joinWith(ListUtils2.asIterable(matchStrings), "\n\n")
        results.element += joined
        owner.setLoading(false)
        val title = "Randomization Results"
        val message = results.element
        owner.showMessageDialog(title, message)
    }
}
