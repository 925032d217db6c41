package app.tournament

import app.firebase.FirestoreProvider
import app.model2.Event

/** Firestore transactions on an event's document. */
object Transaction {
    /** Runs [block] in one Firestore transaction; the event's listeners see the result. */
    fun transactWithGame(game: Event, block: (com.google.firebase.firestore.Transaction) -> TransactionResult) {
        FirestoreProvider.firestore().runTransaction { block(it) }
    }
}

/** What a transaction block hands back: the transaction with its writes. */
class TransactionResult(val transaction: com.google.firebase.firestore.Transaction) {
    companion object {
        fun fromFirebaseResult(transaction: com.google.firebase.firestore.Transaction) = TransactionResult(transaction)
    }
}
