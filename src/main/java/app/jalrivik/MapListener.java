/*
 * Single-method callback that is handed a raw HashMap of values through onValues.
 */
package app.jalrivik;

import java.util.HashMap;

public interface MapListener {
    void onValues(HashMap values);
}
