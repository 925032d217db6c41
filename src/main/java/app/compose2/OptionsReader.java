/*
 * Read access to a set of options by index or key, with a count, item lists, and enabled and
 * selectable flags.
 */
package app.compose2;

import java.util.ArrayList;
import java.util.List;

public interface OptionsReader {

    List getItems();
    ArrayList getItemList();
    boolean isEnabled();
    String getStringAt(int index);
    String getString(String key);
    int getCount();
    boolean isSelectable();
}
