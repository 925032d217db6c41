// Stand-in for a renamed bank-account (Financial Connections) picker configuration that the picker
// content is drawn with; nothing reads its members.
package app.config

open class PickerConfig
