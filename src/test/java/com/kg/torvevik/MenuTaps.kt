package com.kg.torvevik

import android.view.Menu
import androidx.appcompat.view.menu.MenuBuilder

/** Taps a screen's options-menu item (as the action bar shows it) by its title. */
object MenuTaps {
    fun tap(menu: Menu, title: String) {
        val item = (0 until menu.size()).map { menu.getItem(it) }.single { it.title.toString() == title }
        (menu as MenuBuilder).performItemAction(item, 0)
    }
}
