/*
 * Dismisses the ConfirmDialog it receives, then applies the seed change for index through
 * TournamentStatusFragment.applySeedChange.
 */
package app.tournament

class DialogResultLambda(val owner : TournamentStatusFragment, val index : Int, val kind : Int) : kotlin.Function1<Any?, Unit>
{
    override fun invoke(dialog: Any?)
    {
        val cvc = dialog as ConfirmDialog
        cvc.dismiss()

        TournamentStatusFragment.applySeedChange(this.owner, this.index)
        return
    }
}
