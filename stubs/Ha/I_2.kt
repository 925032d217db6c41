// Stand-in for the obfuscated save-account result: a says whether the account was saved.
package Ha

class I_2(@JvmField val a: Boolean)
