package app.tournament

import android.os.Bundle
import app.jalrivik.ObserverRegistry
import app.jalrivik.ResultEvent

/** The host that keeps the screen stack, which screens are pushed onto. */
fun BaseMenuFragment.getFragmentSwap(): NavigationActivity? = activity as? NavigationActivity

/** Pushes [fragment] with [args] as its arguments. */
fun NavigationActivity.addFragment(fragment: BaseMenuFragment, args: Bundle) {
    fragment.arguments = args
    pushFragment(fragment)
}

/** Leaves this screen: it and any screen above it come off the host's stack. */
fun BaseMenuFragment.popBackStack() {
    (activity as? NavigationActivity)?.popBackTo(this)
}

/** Tells the screens that show the event that it changed. */
fun BaseMenuFragment.notifyDivisionChanged() = ObserverRegistry.notifyObservers(ResultEvent.GAME_CHANGE, null)
