// Stand-in for the obfuscated named thread factory, handed on to play-services' served one.
package S4

typealias b_2 = com.google.android.gms.common.util.concurrent.NamedThreadFactory
