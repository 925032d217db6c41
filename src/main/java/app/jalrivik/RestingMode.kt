package app.jalrivik

/**
 * How strictly the match randomizer spreads rests: strict rests those who rested least, medium
 * and loose allow a difference of two or one rest counts, and ignore picks at random.
 */
enum class RestingMode {
    StrictResting,
    MediumResting,
    LooseResting,
    IgnoreRestingCounts
}
