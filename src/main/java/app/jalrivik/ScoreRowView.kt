package app.jalrivik

/** The match card is the score-row root that SearchListBinding's card variant holds. */
typealias ScoreRowView = MatchCardView
