// Stand-in for Compose's bring-into-view requester: its container (viewport size, packed width and
// height; relocation offset of a rectangle) and the bounds a request resolves to (here the given
// bounds as they are).
package app.request

import app.geometry.Tag

class Requester(@JvmField val container: Container) {
    open class Container(@JvmField var viewportSize: Long = 0L) {
        open fun relocationOffset(rect: Tag, size: Long): Long = 0L
    }

    companion object {
        @JvmStatic
        fun resolveBounds(requester: Requester, host: Any?, bounds: Any): Tag? = (bounds as () -> Tag?)()
    }
}
