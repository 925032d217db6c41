// Stand-in for the obfuscated Compose FontFamily.Resolver: the served interface.
package X0

typealias m_2 = androidx.compose.ui.text.font.FontFamily.Resolver
