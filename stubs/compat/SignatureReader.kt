// Stands in for the renamed emoji-config helper that reads a package's signing signatures
// (before API 28); kind is the helper's tag.
package compat

import android.content.pm.PackageManager
import android.content.pm.Signature

open class SignatureReader(val kind: Int) {
    @Suppress("DEPRECATION")
    open fun readSignatures(packageManager: PackageManager, packageName: String): Array<Signature> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
}
