// Stands in for renamed bank-account collection launchers: each holds the registered activity
// launcher and the caller's identifier (kind tells the call site).
package launching

import androidx.activity.result.ActivityResultLauncher

class TagHolder(@JvmField val kind: Int, @JvmField val launcher: ActivityResultLauncher<*>, @JvmField val identifier: Any?)

class KeyedLauncher(@JvmField val identifier: Any?, @JvmField val kind: Int, @JvmField val launcher: ActivityResultLauncher<*>)
