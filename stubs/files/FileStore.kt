// Stands in for Crashlytics' file store (not served): the root directory of its files.
package files

import java.io.File

class FileStore(@JvmField val rootDir: File)
