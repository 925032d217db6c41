// Stand-in for a renamed bank-account (Financial Connections) account row style; nothing reads its
// members.
package app.styles

open class RowStyle
