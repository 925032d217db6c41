/*
 * Supplies the shared AgPlayerHitModelSerializer instance as this type's KSerializer.
 */
package app.jalrivik;

import kotlinx.serialization.KSerializer;

public final class EventType {
    public final KSerializer serializer() {
        return AgPlayerHitModelSerializer.instance;
    }
}
