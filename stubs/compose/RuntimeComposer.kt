// Stand-in for the renamed Compose runtime composer: the served Composer (its isSkipping is the
// served skipping, see app/handlers/ComposerAccess.kt).
package compose

typealias RuntimeComposer = androidx.compose.runtime.Composer
