/*
 * Holds a reflective reference to AccountSelectionState's payload property.
 */
package app.dordevik.flow

import kotlin.reflect.KProperty1

object PayloadProperty {

    val payloadProperty: KProperty1<AccountSelectionState, *> = AccountSelectionState::payload
}
