/*
 * Holds the institution picker's reusable pieces. These are the title text and search icon slots,
 * list item key selectors and state reducers that place async results into the picker state.
 */
package app.tellalio

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.ktor.utils.io.internal.p_2
import model.Institution
import presentation.Async
import presentation.Loading
import theme.LocalColors
import theme.LocalTypography

internal object PickerContentLambda {
  val TITLE_CONTENT: @Composable () -> Unit = {
    Text(
        text = stringResource(2131952464),
        style = LocalTypography.current.body,
        color = LocalColors.current.textSecondary,
    )
  }

  val ICON_CONTENT: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231378),
        contentDescription = "Search icon",
        tint = LocalColors.current.iconTint,
    )
  }

  /**
   * Both selectors key items by institution id and ignore the list index.
   */
  val INSTITUTION_NAME_SELECTOR: (Int, Institution) -> Any = { _, institution -> institution.id }

  val TITLE_LOOKUP: (Int, Institution) -> Any = { _, institution -> institution.id }

  /**
   * Used by TellaLioViewModel's initial payload load to store the async result in payload.
   */
  val EXECUTE_EVENT: TellaLioState.(Async<*>) -> TellaLioState = {
    copy(payload = it)
  }

  val EXECUTE_FALLBACK: TellaLioState.(Async<*>) -> TellaLioState = {
    copy(searchInstitutions = if (p_2.S(it)) Loading(null) else it)
  }
}
