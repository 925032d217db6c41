package app.tournament

import app.model2.Event
import app.model2.GameType
import app.model2.Gender
import app.model2.SkillLevel
import java.util.Date

/**
 * The loader starts from a default event: empty admin and path, twos, all genders, intermediate,
 * with start and end both set to now.
 */
class ChatSearchRequest(GAME_PATH: String, private val listener: GameUpdateListener) :
    GameLoader(
        Event().apply {
            admin = ""
            adminPrivList = emptyList()
            gameType = GameType.TWOS
            genderType = Gender.ALL
            gameLevel = SkillLevel.INTERMEDIATE
            gameLevelsSecondary = mutableListOf()
            startTime = Date()
            endTime = Date()
            docPath = ""
        },
        GAME_PATH) {
        /**
         * The tournament's game is still loading, or could not be read (the loader sets ready only on
         * its failure paths: a fetch error or a missing document), so its row is not opened.
         */
        fun isHidden(): Boolean = isPlaceholder || ready

        override fun onGameReady() {
            hasRemotePath = false
            // The listener must be a GameListFragment2; the cast throws otherwise.
            listener as GameListFragment2
            listener.scheduleUpdate()
        }
    }
