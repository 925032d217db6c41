package app.tellalio

import com.stripe.android.financialconnections.presentation.Async
import model.Institution

/** A list of institutions, as the picker loads and searches them. */
data class InstitutionResponse(val institutions: List<Institution>)

/**
 * The institution picker's state: the featured institutions loaded first (payload), the current
 * search result and the institution being selected. copy takes the reducers' untyped Async values.
 */
class TellaLioState(
    val payload: Async<InstitutionResponse> = Async.Uninitialized,
    val searchInstitutions: Async<InstitutionResponse> = Async.Uninitialized,
    val selectedInstitution: Async<Institution> = Async.Uninitialized,
) {
    @Suppress("UNCHECKED_CAST")
    fun copy(
        payload: Async<*> = this.payload,
        searchInstitutions: Async<*> = this.searchInstitutions,
        selectedInstitution: Async<*> = this.selectedInstitution,
    ): TellaLioState = TellaLioState(
        payload as Async<InstitutionResponse>,
        searchInstitutions as Async<InstitutionResponse>,
        selectedInstitution as Async<Institution>,
    )
}

/** Reads the payload field of the state. */
object PayloadProperty : (TellaLioState) -> Async<InstitutionResponse> {
    val INSTANCE get() = this

    override fun invoke(state: TellaLioState): Async<InstitutionResponse> = state.payload
}

/** Reads the search result field of the state. */
object SearchInstitutionsProperty : (TellaLioState) -> Async<InstitutionResponse> {
    val INSTANCE get() = this

    override fun invoke(state: TellaLioState): Async<InstitutionResponse> = state.searchInstitutions
}

/** Reads the selected institution field of the state. */
object SelectedInstitutionProperty : (TellaLioState) -> Async<Institution> {
    val INSTANCE get() = this

    override fun invoke(state: TellaLioState): Async<Institution> = state.selectedInstitution
}
