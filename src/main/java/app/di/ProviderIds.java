/*
 * Holds three shared SwitchProvider instances, for keys 0, 1 and 2, that the provider graphs wrap.
 */
package app.di;

public abstract class ProviderIds {
    public static final SwitchProvider flagsId = new SwitchProvider(0);
    public static final SwitchProvider listenerId = new SwitchProvider(1);
    public static final SwitchProvider modeId = new SwitchProvider(2);
}
