/*
 * Static handles to the styleable attribute arrays of MulticountChip and NumberStepperView from
 * the app's R class.
 */
package app.jalrivik;

public abstract class ResourceIds {
    public static final int[] multicountChipAttrs = com.kg.torvevik.R.styleable.MulticountChip;
    public static final int[] NUMBER_STEPPER_ATTRS = com.kg.torvevik.R.styleable.NumberStepperView;
}
