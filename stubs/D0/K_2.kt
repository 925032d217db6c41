// Stand-in for the obfuscated Compose AwaitPointerEventScope: a waits for the next pointer event of a pass.
package D0

interface K_2 {
    suspend fun a(pass: k_2): j_2
}
