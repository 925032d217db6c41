package app.popup.payload

// Builder block applied when creating the Json instance
internal val JsonSettings: Md.f_2.() -> Unit = {
    this.a = true
}
