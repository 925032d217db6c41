// Stand-in for the obfuscated Compose PointerEventPass.
package D0

enum class k_2 { Initial, Main, Final }
