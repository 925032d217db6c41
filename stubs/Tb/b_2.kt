// Stand-in for an obfuscated Stripe uicore form element that a section composable draws; nothing
// reads its members.
package Tb

open class b_2
