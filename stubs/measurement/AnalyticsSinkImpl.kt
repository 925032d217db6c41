// Hands the analytics sink Crashlytics logs its events to on to Firebase's served AnalyticsConnector.
package measurement

typealias AnalyticsSinkImpl = com.google.firebase.analytics.connector.AnalyticsConnector
