package app.ui.input

/** A form that sends what was typed when the keyboard's Enter or Done key is pressed. */
interface SubmitListener {
    fun onSubmit()
}
