/*
 * Component implementing three interfaces, whose self field always refers to this same instance.
 */
package app.jalrivik;

public final class RootComponent implements RootEntryPoint, jc.c_2, kc.a_2 {
    public final RootComponent self = this;
}
