// Stand-in for the obfuscated library completion listener: called once with the failure, or null on success.
package app.callbacks

interface ExceptionCallback {
    fun onComplete(error: Exception?)
}
