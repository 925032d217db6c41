// Stands in for a renamed Crashlytics settings source interface (its members are declared by the
// implementing holder itself).
package source

interface SettingsSource
