// Stand-in for an obfuscated library helper class: C = ViewBindings.findChildViewById, and the
// precondition checks k (state), q (not null) and u (state with a formatted message), S = the
// text style with its defaults resolved for a layout direction; a and e are renderer stand-ins
// that draw nothing.
package L7;

import android.view.View;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.unit.LayoutDirection;

public final class u_2 {
    private u_2() {}

    public static View C(View rootView, int id) {
        return ComposeUtils.findChildViewById(rootView, id);
    }

    public static void k(String message, boolean expression) {
        if (!expression) throw new IllegalStateException(message);
    }

    public static <T> T q(T reference, String name) {
        if (reference == null) throw new NullPointerException(name);
        return reference;
    }

    public static void u(Object arg, String template, boolean expression) {
        if (!expression) throw new IllegalStateException(String.format(template, arg));
    }

    public static TextStyle S(TextStyle style, LayoutDirection direction) {
        return TextStyleKt.resolveDefaults(style, direction);
    }

    /** The same for the boxed style stand-in (S0.L_2). */
    public static S0.L_2 S(S0.L_2 style, LayoutDirection direction) {
        return new S0.L_2(TextStyleKt.resolveDefaults(style.style, direction));
    }

    public static void a(Object... args) {}

    public static void e(Object... args) {}
}
