// Stand-in for an obfuscated bound function reference of no arguments: the same form as F6.c_2.
package L9

typealias c_2 = F6.c_2
