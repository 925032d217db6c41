// Stand-ins for obfuscated dependency-injection entry-point interfaces that the generated holder
// components implement (a_2, d_2, f_2); none declares a member the app calls.
package ic

interface a_2

interface d_2

interface f_2
