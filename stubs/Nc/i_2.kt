// Stand-in for an obfuscated mutable map builder (insertion-ordered).
package Nc

class i_2 : LinkedHashMap<Any?, Any?>()
