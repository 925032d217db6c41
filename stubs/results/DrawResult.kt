// Stands in for the renamed Compose draw result: the block a cached draw runs on each frame.
package results

import node.FrameScope

class DrawResult {
    lateinit var block: (FrameScope) -> Unit
}
