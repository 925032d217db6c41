// Stand-in for the obfuscated error message a Link sign-up form shows; handed to its renderer.
package ya

open class e_2
