// Stand-ins for the card number field's trailing icons when a card has several brands: a brand in
// the choice dropdown (code, label, icon), the dropdown (title, whether it is disabled because at
// most one brand fits, the selected and all items), and the static and rotating brand icons.
package fields

import com.stripe.android.core.strings.ResolvableString

class DropdownItem(val code: String, val label: ResolvableString, val icon: Int)

class BrandDropdown(val title: ResolvableString, val disabled: Boolean, val selected: DropdownItem, val items: List<DropdownItem>)

class ListSelection(val staticIcons: List<Any?>, val animatedIcons: List<Any?>)
