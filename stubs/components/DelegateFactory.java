// Stands in for Firebase components' renamed OptionalProvider: a provider that hands on to its
// delegate once one is given, and the handler waiting for that delegate.
package components;

import javax.inject.Provider;

public class DelegateFactory implements Provider<Object> {
    /** Waits for the provider that replaces the empty delegate. */
    public interface DeferredHandler {
        void handle(Provider<Object> provider);
    }

    /** The delegate before a provider is given: provides null. */
    public static final Provider<Object> EMPTY_DELEGATE = () -> null;

    public DeferredHandler handler;
    public volatile Provider<Object> delegate;

    public DelegateFactory(DeferredHandler handler, Provider<Object> delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
