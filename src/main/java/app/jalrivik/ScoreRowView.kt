package app.jalrivik

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Root of a score row layout; it holds the row's inner ConstraintLayout. */
class ScoreRowView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
