// Stand-in for the obfuscated default view-model factory owner (androidx.lifecycle.HasDefaultViewModelProviderFactory).
package androidx.lifecycle

typealias p_2 = HasDefaultViewModelProviderFactory
