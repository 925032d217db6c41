// Stands in for Crashlytics' app settings (not served), as a startup continuation receives them.
package settingsdata

interface AppSettings
