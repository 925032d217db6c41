/*
 * Empty abstract base shared by selection states such as DropdownState.
 */
package app.compose2;

public abstract class SelectionBase { }
