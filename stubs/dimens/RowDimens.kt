// Stand-in for the saved-card row's icon size (dp).
package dimens

object RowDimens {
    const val iconHeight = 40f
    const val iconWidth = 56f
}
