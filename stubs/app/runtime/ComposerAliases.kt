// Stands in for Compose's composer implementation under its app.runtime names (see runtime.ComposerImpl).
package app.runtime

typealias ComposerImpl = runtime.ComposerImpl
typealias RuntimeComposer = runtime.ComposerImpl
