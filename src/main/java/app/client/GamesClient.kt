package app.client

/** The client a GamesRepository is built with; the repository reads Firestore itself and calls nothing on it. */
class GamesClient
