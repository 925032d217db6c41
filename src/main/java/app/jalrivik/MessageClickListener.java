/*
 * Click listener that forwards a tap to one of two optional Kotlin callbacks held by a
 * MessageDisplay, chosen by kind: 0 picks touchHandler, and any other value picks
 * reactionViewHandler. The handler is read from the display at click time, so a handler set or
 * replaced after construction still takes effect.
 */
package app.jalrivik;

import android.view.View;

import com.kg.torvevik.MessageDisplay;

import kotlin.jvm.functions.Function0;

public final class MessageClickListener implements View.OnClickListener {
    // 0 runs the display's touch handler, any other value its reaction view handler
    public final int kind;
    public final MessageDisplay display;

    public MessageClickListener(MessageDisplay display, int kind) {
        this.kind = kind;
        this.display = display;
    }

    @Override
    public final void onClick(View view) {
        MessageDisplay display = this.display;
        switch (kind) {
            case 0:
                {
                    int defaultValue = MessageDisplay.DEFAULT_VALUE;
                    Function0 function = display.touchHandler;
                    // A null handler turns the click into a no-op rather than an error.
                    if (function != null) {
                        function.invoke();
                    }
                    return;
                }
            default:
                {
                    int defaultValue = MessageDisplay.DEFAULT_VALUE;
                    Function0 function = display.reactionViewHandler;
                    if (function != null) {
                        function.invoke();
                    }
                    return;
                }
        }
    }
}
