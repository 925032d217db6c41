// Stand-in for Play in-app review's review manager as its launch step uses it: the main-thread
// handler the review screen's result receiver reports on.
package app.ui

import android.os.Handler
import android.os.Looper

class UiHelper(val handler: Handler = Handler(Looper.getMainLooper()))
