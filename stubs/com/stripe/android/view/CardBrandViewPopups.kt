// Stand-in for a member of Stripe's CardBrandView that the served release no longer has: c is the
// view's brand-choice drop-down (one per view, anchored to it; it lists nothing here).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.stripe.android.view

import androidx.appcompat.widget.ListPopupWindow
import java.util.WeakHashMap

private val brandPopups = WeakHashMap<CardBrandView, ListPopupWindow>()

internal val CardBrandView.c: ListPopupWindow
    get() = brandPopups.getOrPut(this) { ListPopupWindow(context).also { it.anchorView = this } }
