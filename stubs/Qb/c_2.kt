// Stand-ins for the obfuscated Stripe primary-button style and shape types under the names the
// button's appearance setup declares them with: the style g_2 and its shape.
package Qb

typealias c_2 = g_2
typealias b_2 = g_2.Shape
