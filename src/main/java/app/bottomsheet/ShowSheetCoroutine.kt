/*
 * Coroutine body that asks the navigator's sheet state to show. It does not use the launch scope.
 */
package app.bottomsheet

import launch.LaunchScope

internal class ShowSheetCoroutine(private val navigator: BottomSheetNavigator) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        navigator.sheetState.show()
    }
}
