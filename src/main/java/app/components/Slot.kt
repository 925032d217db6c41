package app.components

/** One empty place of a MediaHolder built with a size (kind 3): the holder makes one per position. */
class Slot {
    var value: Any? = null
}
