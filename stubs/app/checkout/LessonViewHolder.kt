// Stands in for Stripe's activity base (StripeActivity): its view binding, inflated on first use by
// LazyPropertyInitializer (kind 3), and the alert displayer it builds for itself (LessonPresenter).
package app.checkout

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

abstract class LessonViewHolder : AppCompatActivity() {
    val binding: Lazy<Any?> = lazy(LazyPropertyInitializer(this, 3))
}

/** The alert displayer of one activity: alerts are shown over it. */
class LessonPresenter(@JvmField val activity: Activity)
