/*
 * Single-method callback that is handed each H1_2 event through onState.
 */
package app.balancer;

public interface PickerListener {
    void onState(H1_2 event);
}
