// Stand-in for an obfuscated activity-result launcher: a launches with an input and options.
package e

abstract class g_2 {
    abstract fun a(input: Any?, options: Any?)
}
