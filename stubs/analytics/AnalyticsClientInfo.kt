// Stand-in for the renamed payment-library analytics client description: the app info (none
// here), the API version and the SDK version string.
package analytics

data class AnalyticsClientInfo(val appInfo: Any?, val apiVersion: String, val sdkVersion: String)
