/*
 * Immutable pair holding an i7.p_2 service together with the Executor given alongside it.
 */
package app.balancer;

import java.util.concurrent.Executor;

public final class ServiceContext {
    public final i7.p_2 service;
    public final Executor executor;

    public ServiceContext(i7.p_2 service, Executor executor) {
        this.service = service;
        this.executor = executor;
    }
}
