// Stand-in for an obfuscated kotlinx.coroutines.flow Flow of untyped values.
package zd

typealias M_2 = kotlinx.coroutines.flow.Flow<Any?>
