/*
 * Single-method callback that is handed a boxed Integer value through onValue.
 */
package app.jalrivik;

public interface ValueListener {
    void onValue(Integer num);
}
