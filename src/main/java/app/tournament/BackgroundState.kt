package app.tournament

import app.jalrivik.BeachDataCache

/** The app is not in the foreground (MainActivity is paused). */
fun BaseMenuFragment.isInBackground(): Boolean = !BeachDataCache.isForeground
