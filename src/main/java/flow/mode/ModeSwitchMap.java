package flow.mode;

public abstract class ModeSwitchMap {

    // Maps FlowMode ordinals to switch case indices.
    public static final int[] $SwitchMap$flow$mode$FlowMode;

    static {
        int[] mapping = new int[FlowMode.values().length];
        try {
            // Ordinal 0 maps to case 1; every other ordinal stays 0.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$flow$mode$FlowMode = mapping;
    }
}
