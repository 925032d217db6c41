// Stand-in for an obfuscated Link button style: Primary draws the filled button, Text a text
// button on a transparent background.
package kb

enum class a_2 { Primary, Text }
