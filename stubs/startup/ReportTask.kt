// Stands in for Crashlytics' startup task that sends cached reports: the controller it works on.
package startup

class ReportTask(@JvmField val controller: Any?)
