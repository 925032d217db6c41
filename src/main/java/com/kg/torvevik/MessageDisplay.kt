/*
 * A chat-style message row that bindMessage fills with text, time, username and emoji reactions,
 * in a start-aligned or reversed layout. Reactions are tallied into emojiCounts and drawn as
 * TextViews by renderReactions, and setReactions redraws only when the tally changes. The message
 * text goes into two labels, and onMeasure narrows the visible label using the other label's
 * measured width. sendBubbleSnapshot gives reactionHandler a bitmap copy of the bubble overlaid
 * with selectable text.
 */
package com.kg.torvevik

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.jalrivik.GameMessageCache
import app.jalrivik.MessageClickListener
import app.binding.MessageDisplayBinding
import clicks.LongClickListener
import comparators.ComparatorAdapter
import kotlin.math.min
import app.util2.ListUtils2

class MessageDisplay(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
  companion object {
    const val DEFAULT_VALUE = 0

    fun bindMessage(
      display: MessageDisplay,
      alignStart: Boolean,
      message: SpannableString,
      username: String?,
      time: String?,
      emojis: List<String>
    ) {
      display.alignStart = alignStart
      display.usernameLabel.text = username

      val displayText = display.usernameLabel.text
      // The username label is hidden for a blank name or a reversed row. The spacer is hidden only
      // for a blank name, so a reversed row that has a name keeps it.
      if (displayText == null || displayText.isBlank() || !alignStart) {
        display.usernameLabel.visibility = View.GONE
        val labelText = display.usernameLabel.text
        if (labelText == null || labelText.isBlank()) {
          display.hideUsernameBuffer()
        }
      }

      // A reversed row switches to RTL, drops the image, uses the reverse bubble with white text
      // and red links, and shows the time in rsTimeLabel instead of timeLabel.
      if (!alignStart) {
        display.layoutDirection = View.LAYOUT_DIRECTION_RTL
        display.imageView.visibility = View.GONE
        display.backgroundBubble.background = ContextCompat
          .getDrawable(display.context, R.drawable.message_reverse_bubble)
        display.mainMessageLabel.setTextColor(
          ContextCompat.getColor(
            display.context,
            R.color.white
          )
        )
        display.mainMessageLabel.setLinkTextColor(
          ContextCompat.getColor(
            display.context,
            R.color.brightRed
          )
        )
        display.timeLabel.visibility = View.GONE
        display.rsTimeLabel.visibility = View.VISIBLE
        display.rsTimeLabel.text = time
      }
      else {
        display.timeLabel.text = time
        display.imageView.setOnClickListener(MessageClickListener(display, 0))
      }

      display.setMsg(message)
      display.backgroundBubble.setOnLongClickListener(
        LongClickListener(1, display, message)
      )

      // An empty list leaves emojiCounts and the reaction container as they were.
      if (emojis.isNotEmpty()) {
        display.emojiCounts = countEmojis(emojis).toMap()
        display.renderReactions()
      }
      display.emojiReactContainer.setOnClickListener(
        MessageClickListener(display, 1)
      )
    }

    /**
     * Tallies each emoji in first-seen order, which LinkedHashMap preserves; for example [a, b, a]
     * gives {a=2, b=1}.
     */
    fun countEmojis(emojis: List<String>): LinkedHashMap<String, Int> {
      val counts = LinkedHashMap<String, Int>()
      for (e in emojis) {
        counts[e] = (counts[e] ?: DEFAULT_VALUE) + 1
      }
      return counts
    }

    // Hands a snapshot of the bubble with a selectable copy of the text to the reaction handler
    fun sendBubbleSnapshot(display: MessageDisplay, string: SpannableString): Boolean {
      val function = display.reactionHandler
      return if (function != null) {
        val backgroundBubble = display.backgroundBubble

        val config = Bitmap.Config.ARGB_8888
        val bitmap: Bitmap
        // An unlaid view has no usable width or height for createBitmap, so the method throws
        // instead.
        if (!backgroundBubble.isLaidOut) {
          throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
        }
        else {
          bitmap = Bitmap
            .createBitmap(
              backgroundBubble.width,
              backgroundBubble.height,
              config
            )
        }
        val canvas = Canvas(bitmap)
        // View.draw paints in scrolled coordinates, so shifting by the negative scroll puts the
        // bubble's visible content at the bitmap origin.
        canvas.translate(
          (-backgroundBubble.scrollX).toFloat(),
          (-backgroundBubble.scrollY).toFloat()
        )
        backgroundBubble.draw(canvas)

        val imageView = ImageView(display.context)
        imageView.setImageBitmap(bitmap)

        // The bitmap fills this layout, and the selectable TextView is laid over it from the top,
        // spanning start to end.
        val constraintLayout = ConstraintLayout(display.context)
        constraintLayout.addView(imageView)
        val superLP = imageView.layoutParams as ConstraintLayout.LayoutParams
        superLP.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        superLP.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        superLP.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        superLP.height = ConstraintLayout.LayoutParams.MATCH_PARENT

        val textView = TextView(display.context)
        textView.text = string
        textView.textSize = 16.0f
        GameMessageCache.activity.let {
          // Padding is given in dp and scaled by density; at density 3 it is 27, 15, 27 and 24 px
          // for left, top, right and bottom.
          textView
            .setPadding(
              (9 * display.resources.displayMetrics.density).toInt(),
              (5 * display.resources.displayMetrics.density).toInt(),
              (9 * display.resources.displayMetrics.density).toInt(),
              (8 * display.resources.displayMetrics.density).toInt()
            )
        }
        textView.setTextIsSelectable(true)
        constraintLayout.addView(textView)

        val tvLP = textView.layoutParams as ConstraintLayout.LayoutParams
        tvLP.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        tvLP.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        tvLP.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        tvLP.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        tvLP.height = ConstraintLayout.LayoutParams.WRAP_CONTENT

        // The handler receives the composed layout. The result is true when it was handed over and
        // false when no handler is set.
        function(constraintLayout)

        true
      }
      else {
        false
      }
    }
  }

  /**
   * Each view accessor below reads through binding at call time, so using any of them before
   * binding is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var binding: MessageDisplayBinding

  private val backgroundBubble: View get() = binding.bodyView
  private val usernameBuffer: View get() = binding.extraButton
  /**
   * These casts assume the binding's views have these types; any other type throws
   * ClassCastException.
   */
  private val emojiReactContainer: LinearLayout get() = binding.footerLayout as LinearLayout
  val imageView: PlayerImageView get() = binding.primaryButton as PlayerImageView

  private val usernameLabel: TextView get() = binding.inputField as TextView
  private val timeLabel: TextView get() = binding.iconView as TextView
  private val rsTimeLabel: TextView get() = binding.titleText
  private val patsyMessageLabel: TextView get() = binding.detailText
  private val mainMessageLabel: TextView get() = binding.subtitleText

  val maxVisibleEmojis = 6
  /**
   * The map is replaced as a whole with toMap copies of countEmojis results and is never changed
   * in place.
   */
  var emojiCounts: Map<String, Int> = LinkedHashMap()
  var alignStart: Boolean = true
  @JvmField var touchHandler: (() -> Unit)? = null
  var trueMessage: String? = null
  var reactionHandler: ((View) -> Unit)? = null
  @JvmField var reactionViewHandler: (() -> Unit)? = null

  fun setPressedState() {
    backgroundBubble.background = ContextCompat.getDrawable(context, R.drawable.message_bubble_pressed)
    mainMessageLabel.alpha = 0.95f
  }

  // Shows up to maxVisibleEmojis reactions with their counts, then an ellipsis if more remain
  fun renderReactions() {
    if (emojiCounts.isEmpty()) {
      emojiReactContainer.visibility = View.GONE
      return
    }
    emojiReactContainer.removeAllViews()
    emojiReactContainer.visibility = View.VISIBLE

    // Keys are ordered by ListUtils2.sortedWith, through a ComparatorAdapter that receives each
    // key's count.
    val sorted = ListUtils2.sortedWith(
      ComparatorAdapter({ key: String -> emojiCounts[key] }, 4),
      emojiCounts.keys
    )

    // displayed counts the emojis handled so far. With 8 distinct emojis the first 6 are drawn; on
    // the 7th, displayed reaches 7, the ellipsis is added and the loop stops. Exactly 6 emojis
    // draw no ellipsis.
    var displayed = 0
    for (emoji in sorted) {
      if (displayed < maxVisibleEmojis) {
        val emojiLabel = TextView(context).apply {
          text = emoji
          setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        }
        // A reversed row inserts each new view at index 0, so the container holds them in the
        // reverse of the loop order.
        if (alignStart) {
          emojiReactContainer.addView(emojiLabel)
        }
        else {
          emojiReactContainer.addView(emojiLabel, 0)
        }
        emojiLabel.layoutParams.width = LayoutParams.WRAP_CONTENT
        emojiLabel.layoutParams.height = LayoutParams.WRAP_CONTENT

        // Each emoji after the first gets a 5 dp gap, on the start side or, when reversed, on the
        // end side.
        if (displayed > 0) {
          (emojiLabel.layoutParams as LinearLayout.LayoutParams).apply {
            if (alignStart) {
              marginStart = (GameMessageCache.activity.let {
                resources.displayMetrics.density * 5
              }.toInt())
            }
            else {
              marginEnd = (GameMessageCache.activity.let {
                resources.displayMetrics.density * 5
              }.toInt())
            }
          }
        }

        val count = emojiCounts[emoji] ?: 0
        // A count label is added only for counts above 1. It is smaller and green, with a 6 dp top
        // margin and a 2 dp side gap.
        if (count > 1) {
          val countLabel = TextView(context).apply {
            text = count.toString()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.greenDarker))
          }

          if (alignStart) {
            emojiReactContainer.addView(countLabel)
          }
          else {
            emojiReactContainer.addView(countLabel, 0)
          }
          countLabel.layoutParams.width = LayoutParams.WRAP_CONTENT
          countLabel.layoutParams.height = LayoutParams.WRAP_CONTENT

          (countLabel.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = (GameMessageCache.activity.let {
              resources.displayMetrics.density * 6
            }.toInt())
            if (alignStart) {
              marginStart = (resources.displayMetrics.density * 2).toInt()
            } else {
              marginEnd = (resources.displayMetrics.density * 2).toInt()
            }
          }
        }
      }

      displayed++
      if (displayed > maxVisibleEmojis) {
        // Added once, with a 5 dp bottom margin and a 4 dp side gap, before the loop ends.
        val moreLabel = TextView(context).apply {
          text = "…"
          setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
          alpha = 0.9f
        }
        if (alignStart) {
          emojiReactContainer.addView(moreLabel)
        }
        else {
          emojiReactContainer.addView(moreLabel, 0)
        }
        moreLabel.layoutParams.width = LayoutParams.WRAP_CONTENT
        moreLabel.layoutParams.height = LayoutParams.WRAP_CONTENT

        (moreLabel.layoutParams as LinearLayout.LayoutParams).apply {
          bottomMargin = (GameMessageCache.activity.let {
            resources.displayMetrics.density * 5
          }.toInt())
          if (alignStart) {
            marginStart = (resources.displayMetrics.density * 4).toInt()
          }
          else {
            marginEnd = (resources.displayMetrics.density * 4).toInt()
          }
        }
        break
      }
    }
  }

  fun hideUsernameBuffer() {
    usernameBuffer.visibility = View.GONE
  }

  fun setReactions(emojiList: List<String>) {
    val newCounts = countEmojis(emojiList)
    // Map equality compares contents, so passing [a, a] again after [a, a] skips the redraw.
    if (emojiCounts != newCounts) {
      emojiCounts = newCounts.toMap()
      renderReactions()
    }
  }

  /**
   * Both labels get the text. The visible label goes back to WRAP_CONTENT so the cap from the last
   * onMeasure does not limit how it measures the new text.
   */
  fun setMsg(txt: SpannableString) {
    patsyMessageLabel.text = txt
    mainMessageLabel.text = txt
    (mainMessageLabel.layoutParams as ConstraintLayout.LayoutParams).width = LayoutParams.WRAP_CONTENT
  }

  fun setUsername(txt: String) {
    usernameLabel.text = txt
  }

  /**
   * Caps the label at the smallest of both measured widths and 365 dp: at density 2.75 the cap is
   * 1003 px. Assigning the width does not request layout, so it takes
   * effect on the next measure pass.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // super runs first so that both measured widths come from this pass before the cap is
    // computed.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    (mainMessageLabel.layoutParams as ConstraintLayout.LayoutParams).width = min(
      min(
        patsyMessageLabel.measuredWidth,
        (resources.displayMetrics.density * 365).toInt()
      ),
      mainMessageLabel.measuredWidth
    )
  }
}
