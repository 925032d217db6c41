/*
 * Contract for being told it is ready and for starting an activity for a result with a request
 * code.
 */
package app.jalrivik;

import android.content.Intent;

public interface ActivityLauncher {
    void onReady();

    void startActivityForResult(Intent intent, int i);
}
