// Stand-in for the obfuscated Compose layout helpers: i = modifierMaterializerOf (the skippable
// update that materializes a modifier on the current node). Written in Java: the served function
// is published for inlined callers only.
package H0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import kotlin.jvm.functions.Function3;

public final class Z_2 {
    private Z_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function3<Object, Object, Object, kotlin.Unit> i(Modifier modifier) {
        return (Function3) LayoutKt.modifierMaterializerOf(modifier);
    }
}
