// Stands in for renamed library pieces the lowered lambdas of this package name without an import:
// a packed offset (x in the high 32 bits, y in the low 32), the handler a tapped link's URL is
// opened with, and the row content of a lazy list (a renderer stand-in that draws nothing).
package app.client

import androidx.compose.runtime.Composer

class Offset(@JvmField val packed: Long)

interface TextSink {
    fun open(url: String)
}

class MenuClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(item: Any?, composer: Composer, changed: Int) {}
}
