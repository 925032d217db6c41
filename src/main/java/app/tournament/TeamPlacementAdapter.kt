package app.tournament


class TeamPlacementAdapter(val fragment: SeedingFragment) : TournamentListAdapter(fragment, 10) {
	override fun bindPlayerRow(holder: app.jalrivik.ListItemHolder, i: Int) {
		super.bindPlayerRow(holder, i)
		if (holder is GameViewHolder) {
			val p = fragment.participants[i]
			val y = fragment.selectedPool
			val m2 = y?.poolForTeam(p.teamId)
			// Rows whose team has no seed in the selected pool keep the status text set by the
			// base class.
			if (m2 != null) {
				val entries = m2.getEntriesForGender(fragment.gender2, fragment.canEditParticipants())
				// A value of -1 means the team is not among the entries, and the status text set
				// by the base class is then kept.
				val num = entries.indexOf(p.teamId)
				val value = when(num) {
					-1 -> ""
					0 -> "1st"
					1 -> "2nd"
					2 -> "3rd"
					else -> (num + 1).let { n -> "$n" + when { n % 100 in 11..13 -> "th"; n % 10 == 1 -> "st"; n % 10 == 2 -> "nd"; n % 10 == 3 -> "rd"; else -> "th" } }
				}
				if (num != -1) holder.statusText.text = "$value place of ${m2.name}"
			}
		}
	}
}
