// Stand-in for a renamed option list an option composable shows; nothing reads its members.
package options

open class Options
