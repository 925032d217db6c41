package app.util2

import app.model2.MatchScore

/**
 * A finished relay match trimmed to its last set: relay sets carry the running score, so the final
 * set alone decides the match. An empty list stays empty.
 */
fun List<MatchScore>.trimSets(): List<MatchScore> = takeLast(1)
