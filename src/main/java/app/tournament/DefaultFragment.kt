/*
 * Inherits all behaviour from EditTeamEntryDialog and adds no members or overrides.
 */
package app.tournament

class DefaultFragment : EditTeamEntryDialog()
