/*
 * A Flow that collects its source through a MappingCollector wrapped around the downstream
 * collector. The wrapper variant is picked by mode: 0 maps to variant 1, 1 to 3, and any other
 * value to 4. The behaviour of each variant lives in MappingCollector.
 */
package flow.mode;

import collectors.MappingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ModeFlow<T> implements Flow<T> {
    public final Flow<T> source;
    /**
     * Read on every collect; only 0 and 1 have their own branch.
     */
    public final int mode;

    public ModeFlow(Flow<T> source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super kotlin.Unit> continuation) {
        switch (mode) {
            case 0: {
                MappingCollector mappingCollector = new MappingCollector(collector, 1);
                Object result = source.collect(mappingCollector, continuation);
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A suspending call made from Java returns COROUTINE_SUSPENDED when it suspends.
                // That marker is passed through, and any other result is replaced by Unit as the
                // completion value.
                if (result != suspended) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                MappingCollector mappingCollector = new MappingCollector(collector, 3);
                Object result = source.collect(mappingCollector, continuation);
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result != suspended) {
                    return Unit.INSTANCE;
                }
                return result;

            }
            default: {
                MappingCollector mappingCollector = new MappingCollector(collector, 4);
                Object result = source.collect(mappingCollector, continuation);
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result != suspended) {
                    return Unit.INSTANCE;
                }
                return result;

            }
        }
    }
}
