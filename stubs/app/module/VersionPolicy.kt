// Stands in for Play services' dynamic-module version choice: the versions of a module found on
// the device and remotely, the lookup of both, and the policy's choice (selection 0 none,
// -1 local, 1 remote).
package app.module

import android.content.Context

class Availability {
    @JvmField var localVersion: Int = 0
    @JvmField var remoteVersion: Int = 0
    @JvmField var selection: Int = 0
}

interface Checker {
    fun getLocalVersion(context: Context, packageName: String): Int
    fun getRemoteVersion(context: Context, packageName: String, force: Boolean): Int
}

interface VersionPolicy {
    fun checkAvailability(context: Context, packageName: String, apk: Checker): Availability
}
