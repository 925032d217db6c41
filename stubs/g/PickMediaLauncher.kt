// Stand-in for the obfuscated launcher an image picker registers (the served ActivityResultLauncher
// taking the MIME type to offer).
package g

typealias PickMediaLauncher = androidx.activity.result.ActivityResultLauncher<String>
