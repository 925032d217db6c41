// Stand-ins for an obfuscated state and the one of its kinds that callers pick out.
package r9

interface f_2

open class d_2 : f_2
