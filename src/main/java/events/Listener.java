/*
 * A single callback that receives a ProgressEvent.
 */
package events;

import progress.ProgressEvent;

public interface Listener {
    void onEvent(ProgressEvent event);
}
