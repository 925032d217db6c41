// Stands in for the crash-report settings as parsed from the settings JSON: when they expire
// (epoch ms), the session limits, the feature flags, and the on-demand upload rate and backoff;
// and the parser of that JSON.
package app.settings

import app.limits.SessionLimit
import app.session.SessionFetcher
import org.json.JSONObject

data class SettingsFlags(val collectReports: Boolean, val collectAnrs: Boolean, val collectBuildIds: Boolean)

data class SessionSettings(
    val expiresAtMillis: Long,
    val sessionData: SessionLimit,
    val featureFlagData: SettingsFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int,
)

interface SettingsParser {
    fun parseSettings(settingsFetcher: SessionFetcher, rawData: JSONObject): SessionSettings
}
