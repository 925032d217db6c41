/*
 * Pairs an inflated root container with one required child view, under a variant that a() uses to
 * choose the root's runtime cast. Each factory passes its inflated view and a child ID to
 * L7.u_2.C, then throws NullPointerException naming the resource when the result is null. The bare
 * constructor accepts any variant.
 */
package app.binding;

import com.kg.torvevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kg.torvevik.PopdownMessage;
import com.kg.torvevik.R;

import app.checkout.ContainerLayout;

/**
 * contentView holds a child view found by ID, not the layout root. rootContainer is the inflated
 * root, and a() returns it.
 */
public final class MessageBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ViewGroup rootContainer;
    public final View contentView;

    public MessageBinding(int variant, View contentView, ViewGroup rootContainer) {
        this.variant = variant;
        this.rootContainer = rootContainer;
        this.contentView = contentView;
    }

    public static MessageBinding bind(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so parent only supplies layout parameters and the
        // caller must add the root itself.
        View detailLabel = inflater.inflate(R.layout.details_intro_entry, parent, false);
        AppCompatTextView statusLabel = (AppCompatTextView) L7.u_2.C(detailLabel, R.id.status_label);
        if (statusLabel != null) {
            // Variant 4 matches a(), which casts the root to LinearLayout just as this line does.
            return new MessageBinding(4, statusLabel, (LinearLayout) detailLabel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(detailLabel.getResources().getResourceName(R.id.status_label)));
    }

    public static MessageBinding bindAttached(LayoutInflater inflater, ContainerLayout container) {
        View messageArea = inflater.inflate(R.layout.message, container, false);
        // The view is added to container before the child check, so if the child is missing the
        // exception is thrown with the view already attached.
        container.addView(messageArea);
        RecyclerView exitButton = (RecyclerView) L7.u_2.C(messageArea, R.id.exit_button);
        if (exitButton != null) {
            return new MessageBinding(5, exitButton, (LinearLayout) messageArea);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(messageArea.getResources().getResourceName(R.id.exit_button)));
    }

    @Override
    public final View a() {
        // The variant must match the real root type: 0 to 2 need a ConstraintLayout, 3 a
        // PopdownMessage, 4 and 5 a LinearLayout, and anything else a FrameLayout. For example,
        // calling the constructor with variant 0 and a LinearLayout root makes this throw
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootContainer;
            case 1:
                return (ConstraintLayout) this.rootContainer;
            case 2:
                return (ConstraintLayout) this.rootContainer;
            case 3:
                return (PopdownMessage) this.rootContainer;
            case 4:
                return (LinearLayout) this.rootContainer;
            case 5:
                return (LinearLayout) this.rootContainer;
            default:
                return (FrameLayout) this.rootContainer;
        }
    }
}
