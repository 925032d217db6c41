/*
 * Rebuilds TournamentData either from a Parcel or from a loosely typed key-value map. The
 * Parcelable.Creator half reads fields back in a fixed sequence. parseTournament walks the map's
 * team entries, pool plays, bracket plays and removed entries, and gives any missing or mistyped
 * value a default. Pool plays are built in list order with a running court offset, and only once
 * the whole TournamentData exists does a last pass look up each stage's source stage by id, so
 * that lookup can see every stage.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.forms.toInteger

/**
 * Casts such as as? List<TeamEntry> only check that the value is a List, because element types are
 * erased, so a list holding other objects passes the cast and fails later on access.
 */
@Suppress("UNCHECKED_CAST")
class TournamentParser : Parcelable.Creator<TournamentData> {
    /**
     * Reads values in strict sequence because a Parcel has no keys: an int, three parcelable
     * arrays, one flag byte, another array, four flag bytes and a final int. Moving any read
     * without moving the matching write shifts every later field. A null array becomes an empty
     * list, and a flag byte is true for any nonzero value.
     */
    override fun createFromParcel(parcel: Parcel): TournamentData {
        return TournamentData(
            teamEntrySize = parcel.readInt(),
            teamEntries = parcel.readParcelableArray(TeamEntry::class.java.classLoader)?.toList() as? List<TeamEntry> ?: emptyList(),
            poolPlays = parcel.readParcelableArray(Stage::class.java.classLoader)?.toList() as? List<Stage> ?: emptyList(),
            bracketPlays = parcel.readParcelableArray(BracketPlay::class.java.classLoader)?.toList() as? List<BracketPlay> ?: emptyList(),
            entryListIsDirty = parcel.readByte().toInt() != 0,
            removedTeamEntries = parcel.readParcelableArray(TeamEntry::class.java.classLoader)?.toList() as? List<TeamEntry> ?: emptyList(),
            hasAdjustedOverallSeeding = parcel.readByte().toInt() != 0,
            isTeamsTournament = parcel.readByte().toInt() != 0,
            teamsAndMatchesOnly = parcel.readByte().toInt() != 0,
            adminFormsTeams = parcel.readByte().toInt() != 0,
            currentPoolPlayRound = parcel.readInt()
        )
    }

    /**
     * Returns a null-filled array of the requested size.
     */
    override fun newArray(size: Int): Array<TournamentData?> {
        return arrayOfNulls(size)
    }

        /**
         * Expects the map's numbers as Long, so a value of another numeric type fails the as? Long
         * casts and takes the default. currentPlay supplies playoff groups to carry over, tStatus
         * gates that carry-over, and roundsCompleted is the starting court offset for pool plays.
         * The isTeamsTournament argument only serves as a fallback for flags; the result's own
         * isTeamsTournament is read from the map.
         */
        fun parseTournament(map: Map<*, *>, currentPlay: TournamentData?, tStatus: TournamentStatus, gameType: GameType, isTeamsTournament: Boolean, roundsCompleted: Int): TournamentData {
            // Defaults to 1 when the key is absent or not a Long. The value also becomes each
            // stage's completedMatches until the final pass replaces it.
            val entryTeamSize = (map["startTeamEntrySize"] as? Long)?.toInt() ?: 1
            val entriesData = (map["teamEntries"] as? List<Map<String, Any?>>)
            // Stays null when teamEntries is missing, and the result then gets an empty list.
            val teamEntries: List<TeamEntry>? = entriesData?.map {
                val captainNickname = it["teamCaptain"] as? String ?: "n/a"
                val playerList = (it["players"] as? List<String>) ?: emptyList()
                val managerList = (it["managers"] as? List<String>) ?: emptyList()
                // A missing seed or id becomes 0, so several entries without ids all get teamId 0.
                val seedNumber = (it["seedNumber"] as? Long)?.toInt() ?: 0
                val teamId = (it["teamId"] as? Long)?.toInt() ?: 0
                val teamSlot = it["teamName"] as? String
                val contenderStatus = it["isM"] as? Boolean
                val paidStatus = it["markedPaid"] as? Boolean
                TeamEntry(captainNickname, playerList, managerList, seedNumber, teamId, teamSlot, contenderStatus, paidStatus)
            }

            // Court offset where the next stage from the same source continues, advanced after
            // each stage by the sum of its pools' court counts.
            var roundsOfMomentum = roundsCompleted
            val poolsList = ArrayList<Stage>()
            val poolsData = (map["poolPlays"] as? List<Map<String, Any?>>) ?: emptyList()
            // Source id of the previous stage. Because -1000 is also the fallback for a missing
            // source, a first stage with no sourcePoolPlayId takes the else branch; it still
            // starts at roundsCompleted, so the start is the same either way.
            var shortentedStage = -1000
            poolsData.forEach { poolPlayEntry ->
                val cutoffPoint = poolPlayEntry["sourcePoolPlayId"].toInteger() ?: -1000
                // the running offset starts over whenever the source pool play changes
                val nextRoundMomentum = if (shortentedStage != cutoffPoint) {
                    // A change of source resets the offset to roundsCompleted. For example, with
                    // roundsCompleted 0, stages sourced from 1, 1 and 2 whose pools total 3, 2 and
                    // 4 courts start at 0, 3 and 0.
                    roundsCompleted.also { shortentedStage = cutoffPoint }
                } else {
                    roundsOfMomentum
                }
                // completedMatches starts as the entry team size and totalMatches as the game
                // type's default team size. The final pass may replace completedMatches.
                val stageToAppend = Stage(
                    stageNumber = poolPlayEntry["id"].toInteger() ?: 1,
                    maxGames = poolPlayEntry["desiredNumPools"].toInteger(),
                    teamCount = poolPlayEntry["desiredNumCourtsPerPool"].toInteger() ?: 1,
                    completedMatches = entryTeamSize,
                    totalMatches = gameType.defaultTeamSize(),
                ).apply stage@{
                    // Keeps the raw source id, which may be null, unlike cutoffPoint, which
                    // substitutes -1000. The final pass looks up the source stage by this value.
                    cutoff = poolPlayEntry["sourcePoolPlayId"].toInteger()
                    name = poolPlayEntry["name"] as? String ?: "Pool Play"
                    maxMatches = poolPlayEntry["teamSize"].toInteger()
                    tiebreakLimit = poolPlayEntry["desiredNumTeams"].toInteger()
                    // A missing value reads as 0. If fromValue finds no SortType for the value,
                    // WIN_THEN_TIE_DIFF is used.
                    tieRule = SortType.fromValue((poolPlayEntry["defaultSortType"] as? Long)?.toInt() ?: 0) ?: SortType.WIN_THEN_TIE_DIFF
                    val dataSettingsMap = DivisionSettings.CREATOR.parseSettingsList("defaultMatchSetConfigs", poolPlayEntry)
                    // Without a parsable settings list, configs keeps what Stage already holds. It
                    // has to be set before the pools below are built, because each pool receives
                    // it.
                    if (dataSettingsMap != null) { configs = dataSettingsMap }
                    // Defaults to 4. Like configs, it is assigned before the pools, since each
                    // Pool is constructed with this.entryCount.
                    entryCount = poolPlayEntry["defaultMatchCountPerEntry"].toInteger() ?: 4
                    val poolDataList = poolPlayEntry["pools"] as? List<Map<String, Any?>>
                    this.groups =
                        if (poolDataList != null) {
                            // Each pool gets the offset reached so far. For example, with a start
                            // of 2 and pools with courtCount 3 and 1, the pools get offsets 2 and
                            // 5, and the counter ends at 6.
                            var courtCounter = nextRoundMomentum
                            val poolsToAdd = poolDataList.map {
                                // Inside this apply, this is the Pool, so this@stage is needed to
                                // reach the stage's tieRule, which was assigned above.
                                val newPool = Pool(it, this.configs, this.entryCount).apply {
                                    this.scoringRule = this@stage.tieRule
                                    this.courtOffset = courtCounter
                                }
                                // The counter advances after the offset is assigned, so a pool's
                                // offset does not include its own courts.
                                courtCounter += newPool.courtCount
                                newPool
                            }
                            poolsToAdd.toMutableList()
                        } else {
                            // A stage without a pools list has no groups and adds no courts to the
                            // running offset.
                            ArrayList()
                        }
                    hidden = poolPlayEntry["isModifiedMatchPlay"] as? Boolean ?: false
                    archived = poolPlayEntry["isRelayStyle"] as? Boolean ?: false
                    // Records the stage's starting offset, the same value its first pool receives.
                    roundCount = nextRoundMomentum
                    // When coedSplit is absent, the isTeamsTournament argument is used.
                    published = poolPlayEntry["coedSplit"] as? Boolean ?: isTeamsTournament
                    val matchExists = currentPlay?.findPoolPlayById(stageNumber)
                    // Playoff groups from the existing stage with the same id are kept only when
                    // they are non-empty and tStatus.value is below 2. Otherwise the stage keeps
                    // the groups built above.
                    if (matchExists != null && !matchExists.playoffGroups.isNullOrEmpty() && tStatus.value < 2) {
                        playoffGroups = matchExists.playoffGroups ?: ArrayList()
                    }
                }
                // Equals the final courtCounter above, because it sums the same court counts over
                // the groups just built.
                val newRoundsOfMomentum = nextRoundMomentum + stageToAppend.groups.sumOf { it.courtCount }
                roundsOfMomentum = newRoundsOfMomentum
                poolsList += stageToAppend
                shortentedStage = cutoffPoint
            }

            val bracketData = map["bracketPlays"] as? List<Map<String, Any?>>
            // Null when bracketPlays is absent, and the result then gets an empty list.
            val brackets =
                bracketData?.map { bracketEntry ->
                    val defaultTeamSize = gameType.defaultTeamSize()
                    // A single default DivisionSettings is used when the entry has no parsable
                    // settings list, so each BracketMatch is built with at least one config.
                    var matchSetConfigs: List<DivisionSettings> = listOf(DivisionSettings())
                    val parsedConfigs = DivisionSettings.CREATOR.parseSettingsList("defaultMatchSetConfigs", bracketEntry)
                    if (parsedConfigs != null) {
                        matchSetConfigs = parsedConfigs
                    }
                    val generationMap = bracketEntry["parametersForGeneration"] as? Map<String, Any?>
                    // Null when parametersForGeneration is absent. When present, each missing key
                    // gets the same default as the matching bracket field set below; for
                    // doubleElimUntil a missing value reads as 1, and a value fromValue does not
                    // recognize becomes Semis.
                    val generationParameters =
                        if (generationMap != null) {
                            BracketPlayParameters(
                                teamSize = generationMap["teamSize"].toInteger() ?: defaultTeamSize,
                                numTeams = generationMap["numTeams"].toInteger() ?: 4,
                                coedSplit = generationMap["coedSplit"] as? Boolean ?: isTeamsTournament,
                                doubleElim = generationMap["doubleElim"] as? Boolean ?: false,
                                doubleElimUntil = EliminationRule.fromValue(generationMap["doubleElimUntil"].toInteger() ?: 1) ?: EliminationRule.Semis,
                                doubleElimMixUpContenders = generationMap["doubleElimMixUpContenders"] as? Boolean ?: true,
                                doubleElimStartAsContenders = generationMap["doubleElimStartAsContenders"].toInteger() ?: 0
                            )
                        } else {
                            null
                        }
                    // Arguments are positional. Each matchList entry is parsed with the configs
                    // chosen above, and a missing list gives no matches.
                    BracketPlay(
                        bracketEntry["id"].toInteger(),
                        bracketEntry["bracketName"] as? String ?: "bracket",
                        bracketEntry["sourcePoolPlayId"].toInteger(),
                        bracketEntry["teamSize"].toInteger() ?: defaultTeamSize,
                        bracketEntry["numTeams"].toInteger() ?: 4,
                        (bracketEntry["seedingList"] as? List<*>) ?: emptyList<Any>(),
                        (bracketEntry["matchList"] as? List<Map<String, Any?>>)?.map { BracketMatch(it, matchSetConfigs) } ?: emptyList(),
                        bracketEntry["courtLimit"].toInteger()
                    ).apply {
                        defaultMatchSetConfigs = matchSetConfigs
                        coedSplit = bracketEntry["coedSplit"] as? Boolean ?: isTeamsTournament
                        doubleElim = bracketEntry["doubleElim"] as? Boolean ?: false
                        doubleElimContender = bracketEntry["doubleElimContender"] as? Boolean ?: false
                        winnersBracketId = bracketEntry["winnersBracketId"].toInteger()
                        // A missing value reads as 1, and a value fromValue does not recognize
                        // falls back to Semis.
                        doubleElimUntil = EliminationRule.fromValue(bracketEntry["doubleElimUntil"].toInteger() ?: 1) ?: EliminationRule.Semis
                        doubleElimMixUpContenders = bracketEntry["doubleElimMixUpContenders"] as? Boolean ?: true
                        doubleElimStartAsContenders = bracketEntry["doubleElimStartAsContenders"].toInteger() ?: 0
                        parametersForGeneration = generationParameters
                    }
                }

            val removedTeamData = (map["removedTeamEntries"] as? List<Map<String, Any?>>)
            val removedTeamList: List<TeamEntry>? =
                removedTeamData?.map {
                    val captainName = it["teamCaptain"] as? String ?: "n/a"
                    var playerColl = (it["players"] as? List<String>) ?: emptyList()
                    // Unlike active entries, a removed entry with no players but a real captain
                    // name gets that captain as its only player. The n/a placeholder and empty
                    // names are excluded, and paid status is not read for removed entries.
                    if (playerColl.isEmpty() && captainName != "n/a" && captainName.isNotEmpty()) {
                        playerColl = listOf(captainName)
                    }
                    val managerColl = (it["managers"] as? List<String>) ?: emptyList()
                    val seedlingValue = (it["seedNumber"] as? Long)?.toInt() ?: 0
                    val idValue = (it["teamId"] as? Long)?.toInt() ?: 0
                    val label = it["teamName"] as? String
                    val contender = it["isM"] as? Boolean
                    TeamEntry(
                        teamCaptain = captainName,
                        players = playerColl,
                        managers = managerColl,
                        seedNumber = seedlingValue,
                        teamId = idValue,
                        teamName = label,
                        isMale = contender,
                    )
                }

            // Built before the final pass, because the source lookup goes through this object's
            // findPoolPlayById.
            val fromCodable = TournamentData(
                teamEntrySize = entryTeamSize,
                teamEntries = teamEntries ?: emptyList(),
                poolPlays = poolsList,
                bracketPlays = brackets ?: emptyList(),
                entryListIsDirty = map["entryListIsDirty"] as? Boolean ?: false,
                removedTeamEntries = removedTeamList ?: emptyList(),
                hasAdjustedOverallSeeding = map["hasAdjustedOverallSeeding"] as? Boolean ?: false,
                isTeamsTournament = map["isTeamsTournament"] as? Boolean ?: false,
                teamsAndMatchesOnly = map["teamsAndMatchesOnly"] as? Boolean ?: false,
                adminFormsTeams = map["adminFormsTeams"] as? Boolean ?: false,
                currentPoolPlayRound = map["currentPoolPlayRound"].toInteger() ?: 0
            )

            // final pass, each stage takes completedMatches from the pool play it is sourced from
            poolsList.forEach { currentPoolPlay ->
                fromCodable.findPoolPlayById(currentPoolPlay.cutoff)?.let { thatStage ->
                    currentPoolPlay.completedMatches = thatStage.getTargetMatches()
                }
            }
            return fromCodable
        }
}
