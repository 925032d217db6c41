// Stands in for the card-scan launcher state that holds the sheet created for one activity.
package cardscan

import com.stripe.android.stripecardscan.cardscan.CardScanSheet

class AtomicCounter(@JvmField val sheet: CardScanSheet)
