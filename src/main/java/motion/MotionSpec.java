/*
 * Turns animator resources or lists of ObjectAnimators into per-property motion data. For each
 * animator, its PropertyValuesHolder array goes into propertyValues, and its delay, duration,
 * interpolator and repeat settings go into timings, both keyed by property name. Interpolators of
 * the three standard platform classes are replaced by the shared InterpolatorSpec instances in
 * MotionUtils. Equality and hashing use timings alone.
 */
package motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import w.V_2;

public final class MotionSpec {
    public final V_2 timings;
    public final V_2 propertyValues;

    public MotionSpec() {
        this.timings = new V_2(0);
        this.propertyValues = new V_2(0);
    }

    /**
     * Returns null when the resource yields no animator or when loading or conversion throws.
     * Every exception is logged and swallowed here, including the IllegalArgumentException that
     * createFromAnimators raises for a non-ObjectAnimator child.
     */
    public static MotionSpec createFromResource(Context context, int resId) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, resId);
            if (loadAnimator instanceof AnimatorSet) {
                // Only the set's direct children are taken. A nested AnimatorSet is not an
                // ObjectAnimator, so it makes createFromAnimators throw and this method return
                // null.
                return createFromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator != null) {
                ArrayList<Animator> arrayList = new ArrayList<>();
                arrayList.add(loadAnimator);
                return createFromAnimators(arrayList);
            }
            return null;
        } catch (Exception e) {
            // Integer.toHexString gives lowercase hex without leading zeros; resId 255, for
            // example, is logged as #0xff.
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(resId), e);
            return null;
        }
    }

    /**
     * Throws on the first element that is not an ObjectAnimator, so a partly valid list produces
     * no spec. An empty list yields a spec with nothing recorded.
     */
    public static MotionSpec createFromAnimators(ArrayList<Animator> arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = arrayList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: ".concat(String.valueOf(animator)));
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            motionSpec.propertyValues.put(propertyName, values);
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Null and AccelerateDecelerateInterpolator both map to
            // accelerateDecelerateInterpolator, and AccelerateInterpolator and
            // DecelerateInterpolator map to their MotionUtils counterparts. Any other
            // interpolator, such as LinearInterpolator, is kept as given.
            if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = MotionUtils.accelerateInterpolator;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = MotionUtils.decelerateMotionInterpolator;
                }
            } else {
                interpolator = MotionUtils.accelerateDecelerateInterpolator;
            }
            AtomicCounter atomicCounter = new AtomicCounter();
            atomicCounter.repeatCount = 0;
            atomicCounter.repeatMode = 1;
            atomicCounter.startDelay = startDelay;
            atomicCounter.duration = duration;
            atomicCounter.interpolator = interpolator;
            atomicCounter.repeatCount = objectAnimator.getRepeatCount();
            atomicCounter.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName2, atomicCounter);
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MotionSpec)) {
            return false;
        }
        // propertyValues is ignored, so two specs with equal timings but different value holders
        // compare equal. hashCode also uses timings only, which keeps it consistent with equals.
        return this.timings.equals(((MotionSpec) o).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
