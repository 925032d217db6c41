package app.payment.ui

import android.graphics.Bitmap
import com.kg.torvevik.PlayerImageView

/**
 * A one-argument block that holds one captured value; kind picks what it does.
 * Kind 9: the pop-up-to block of a route's navigation options (captured: the pop-up target). It
 * leaves the pop-up-to settings (argument) at their defaults, so the target itself stays.
 */
class ActionLambda(private val captured: Any?, private val kind: Int) : (Any?) -> Unit {
    /**
     * Kind 27: the promotion row's picture loaded (argument: the bitmap, null when it could not be
     * read) goes into the row's avatar, round.
     */
    constructor(kind: Int, avatar: PlayerImageView, @Suppress("UNUSED_PARAMETER") promotion: Any?) : this(avatar, kind)

    override fun invoke(arg: Any?) {
        when (kind) {
            9 -> arg as m2.T
            27 -> {
                val bitmap = arg as Bitmap? ?: return
                val avatar = captured as PlayerImageView
                avatar.setImageDrawable(x1.a_2(avatar.resources, bitmap).also { it.b() })
            }
        }
    }
}
