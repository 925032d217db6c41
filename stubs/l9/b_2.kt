// Stand-in for an obfuscated marker interface of a sheet's swipe behaviour.
package l9

interface b_2
