/*
 * Maps the screen names some listeners use onto app.tournament classes; ProfileFragment and
 * PlayerViewFragment name the same class, so either works in a type check.
 */
package screens

// The names some listeners use for the app's screens.
typealias ConversationFragment = app.tournament.ConversationFragment
typealias SeedingFragment = app.tournament.ParticipantsSeedingFragment
typealias GameDetailsFragment = app.tournament.EventDetailsFragment
typealias SeedEditType = app.tournament.EditType
typealias ConfirmDialog = app.tournament.ConfirmDialog
typealias ProfileFragment = app.tournament.ProfileFragment
typealias PlayerViewFragment = app.tournament.ProfileFragment
