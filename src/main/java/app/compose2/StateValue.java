/*
 * Common field-state contract: visibility, editability, requirement, enabled resolution and an
 * optional resource reference.
 */
package app.compose2;

public interface StateValue {


 boolean isVisible();
 boolean isEditable();
 boolean isRequired();
 boolean resolveEnabled(final boolean z);
 ResourceRef toResource();
}
