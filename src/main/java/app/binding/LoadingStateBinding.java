/*
 * Keeps a root ConstraintLayout, a Button, a TextView and a ProgressBar as public final fields,
 * filled by one of two constructors that take the same four views in a different argument order.
 * The constructor used sets variant to 0 or 1. Both constructors store each view in its same-named
 * field, and a() returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Хранит ссылки на элементы одного из двух вариантов разметки.
 */
public final class LoadingStateBinding implements I2.a_2 {

    /**
     * Номер варианта разметки, заданный конструктором.
     */
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final Button actionButton;

    public final TextView messageText;

    public final ProgressBar spinner;

    /**
     * Chosen when the ProgressBar comes second and the Button last; the other constructor takes
     * them the other way round and sets variant to 1.
     */
    public LoadingStateBinding(ConstraintLayout rootLayout,
                               ProgressBar spinner,
                               TextView messageText,
                               Button actionButton) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.spinner = spinner;
    }

    public LoadingStateBinding(ConstraintLayout rootLayout,
                               Button actionButton,
                               TextView messageText,
                               ProgressBar spinner) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.spinner = spinner;
    }

    @Override
    public final View a() {
        // Both branches return rootLayout, so variant never changes the result.
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
