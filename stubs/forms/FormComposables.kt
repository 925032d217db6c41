// Stands in for the renamed form composables of the payment screens (a form of three labelled
// texts with two error slots, its actions and icons): a renderer stand-in that draws nothing.
package forms

object FormComposables {
    @JvmStatic
    fun renderForm(vararg args: Any?) {}

    @JvmStatic
    fun renderOption(vararg args: Any?) {}
}
