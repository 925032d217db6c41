/*
 * Immutable pair of packed colour values for a digit-box input: the border of the selected box and
 * the placeholder colour. Equality and text form go through AlphaColorFactory. The class also
 * holds one shared semantics block that any digit box can reuse.
 */
package app.compose2;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsProperties_androidKt;
import color.AlphaColorFactory;
import format.StringFormatter;
import kotlin.ULong;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OtpElementColors {

    // Applied to each digit box after its test tag: exposes the tags as resource ids.
    public static final Function1<SemanticsPropertyReceiver, Unit> semanticsBlock = receiver -> {
        SemanticsProperties_androidKt.setTestTagsAsResourceId(receiver, true);
        // Function1 must return a value, so the block returns the Unit singleton.
        return Unit.INSTANCE;
    };

    /**
     * Packed colour values; they are compared with AlphaColorFactory.isEqual rather than ==.
     */
    public final long selectedBorder;
    public final long placeholder;

    public OtpElementColors(long selectedBorder, long placeholder) {
        this.selectedBorder = selectedBorder;
        this.placeholder = placeholder;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OtpElementColors)) {
                return false;
            }
            OtpElementColors otpElementColors = (OtpElementColors) other;
            if (!AlphaColorFactory.isEqual(this.selectedBorder, otpElementColors.selectedBorder)) {
                return false;
            }
            if (!AlphaColorFactory.isEqual(this.placeholder, otpElementColors.placeholder)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        ULong.Companion companion = kotlin.ULong.Companion;
        // Combines both Long hashes with multiplier 31, in the same field order that equals
        // checks.
        return (Long.hashCode(this.selectedBorder) * 31) + Long.hashCode(this.placeholder);
    }

    @Override
    public String toString() {
        // Formats each colour through AlphaColorFactory.format instead of printing the raw long.
        return StringFormatter.generateOutput("OTPElementColors(selectedBorder=", AlphaColorFactory.format(this.selectedBorder), ", placeholder=", AlphaColorFactory.format(this.placeholder), ")");
    }
}
