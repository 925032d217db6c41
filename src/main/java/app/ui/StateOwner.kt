package app.ui

/** The owner of a state that a [BitSet64] of kind 0 keeps in its next field. */
interface StateOwner
