// Stand-in for an obfuscated shared helper instance, only held (never called) by its owner.
package x0

class f_2
