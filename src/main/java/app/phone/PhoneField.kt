package app.phone

import com.google.android.material.textfield.TextInputLayout

/** A phone number field; a click on it clears the error shown on its [layout]. */
interface PhoneField {
    val layout: TextInputLayout
}
