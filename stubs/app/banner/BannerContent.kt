// Stand-ins for renamed bank-account (Financial Connections) banner composables (changed flags,
// composer): renderer stand-ins that draw nothing.
package app.banner

fun BannerContent(changed: Int, composer: Any?) {}
