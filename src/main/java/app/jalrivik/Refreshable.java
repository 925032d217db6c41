/*
 * Single-method contract for anything that can be asked to refresh.
 */
package app.jalrivik;

public interface Refreshable {
    void refresh();
}
