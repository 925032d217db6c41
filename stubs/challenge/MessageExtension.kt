// Stands in for the 3ds2 SDK's message extension as the tree's CRes parser reads it: name, id,
// criticality and data, plus the extension names the SDK can process.
package challenge

data class MessageExtension(
    val name: String,
    val id: String,
    val critical: Boolean,
    val data: Map<String, String> = emptyMap(),
) {
    companion object {
        /** The SDK processes no extensions. */
        val supportedNames: List<String> = emptyList()
    }
}
