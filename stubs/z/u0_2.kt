// Stand-in for the obfuscated Compose scope of a modifier factory; the callers only cast to it.
package z

interface u0_2
