package app.tournament

import app.firebase.FirestoreProvider

/** The progress toward a badge's next tier on the badge detail screen. */
object BadgeAwarder {
    /**
     * Reads the player's progress counter (a field name, or a list of names whose values are
     * added up) from the player document and shows it out of nextTier. Nothing is shown when the
     * screen has no player or its view is gone by the time the document arrives.
     */
    fun checkAndDisplayNewBadge(counter: Any, owner: BadgeDetailFragment, nextTier: Int) {
        val path = owner.player?.path ?: return
        val names = if (counter is List<*>) counter.filterIsInstance<String>() else listOf(counter.toString())
        FirestoreProvider.getFirestore().document(path).get().addOnSuccessListener { snapshot ->
            val count = names.sumOf { (snapshot.get(it) as? Number)?.toInt() ?: 0 }
            if (owner.binding != null) BadgeDetailFragment.updateProgress(owner, count, nextTier)
        }
    }
}
