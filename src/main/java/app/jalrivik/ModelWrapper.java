/*
 * Holds a single JalriVikPresenter reference in a final field.
 */
package app.jalrivik;

public final class ModelWrapper {
    public final JalriVikPresenter model;

    public ModelWrapper(JalriVikPresenter model) {
        this.model = model;
    }
}
