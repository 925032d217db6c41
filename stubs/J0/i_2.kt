// Stand-in for the type of the obfuscated "set compound key hash" node updater.
package J0

typealias i_2 = Function2<Any?, Int, Unit>
