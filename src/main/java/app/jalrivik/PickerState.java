/*
 * Mutable title, subtitle and selected position, where selectedIndex starts at -1.
 */
package app.jalrivik;

public final class PickerState {
    public String title;
    public String subtitle;
    public int selectedIndex = -1;
}
