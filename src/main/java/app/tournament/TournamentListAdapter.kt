/*
 * Drives one RecyclerView list for many different screens, picked by the integer mode given at
 * construction together with the screen object in source. Each branch casts source to the screen
 * type for that mode, so a mismatched pair fails with a ClassCastException. getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder all switch on mode. The view type picks
 * which holder is created. The bind step then reads the screen's lists at the adapter position.
 * Several modes add extra rows, such as empty rows, loading rows, headers or a bracket drawing,
 * and the offsets the bind code uses must match how getItemViewType places those rows.
 */
package app.tournament

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kg.torvevik.R
import com.kg.torvevik.ui.LocationPickerActivity
import com.kg.torvevik.ui.StackClickableContainer
import app.jalrivik.BracketDrawer
import app.jalrivik.BaseViewHolder
import app.jalrivik.ListItemHolder
import app.jalrivik.MatchViews
import app.jalrivik.PlayerRepository
import app.callbacks.ActionRunner
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.graphics.CircularBitmapDrawable
import app.lambdas.LoadCallback
import app.layout.PlayerLayoutParams
import app.model2.Stage
import app.model2.TeamEntry
import app.model2.TournamentStatus
import app.model2.TournamentData
import app.tasks.ThumbnailTask
import app.ui.listeners.ClickDispatcher
import app.forms.getFirebaseAuth
import app.forms.PaymentComposables.Companion.drawableToBitmap

/**
 * Pairs source with mode, judging by the casts below: 0 AddMatchToPoolFragment, 1 AddTeamFragment,
 * 2 BracketAdjusterFragment, 3 MutualsFragment, 4 ConnectionsFragment, 5 GameListFragment, 6
 * LocationPickerActivity, 7 MyPlayerListsFragment, 8 MemberListFragment, 9
 * ReorderableListFragment, 10 ParticipantsSeedingFragment, 11 BracketManualShifterFragment. Any
 * other value is handled as PoolMatchesFragment. The open helpers let a subclass change how
 * game-list rows, member rows and the pool header are built.
 */
open class TournamentListAdapter(
    val source: Any,
    val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /** The game lists (mode 5) and a pool's matches (any mode not listed, here 12) pass only their screen. */
  constructor(fragment: GameListFragment) : this(fragment, 5)
  constructor(fragment: PoolMatchesFragment) : this(fragment, 12)

  /**
   * Fills the single row of an empty game list. The title stays blank while the screen is still
   * loading. Once loading ends, the text depends on whether Firebase Auth has a signed-in user:
   * the empty-list message if so, the login prompt if not.
   */
  open fun bindPlaceholderText(gdViewHolder: BaseRowViewHolder) {
    val gameListFragment: GameListFragment = source as GameListFragment
    val titleText = gdViewHolder.titleView
    if (gameListFragment.loading) {
      titleText.text = ""
    } else {
      titleText.text = if (getFirebaseAuth().currentUser != null)
        gameListFragment.getEmptyMessage()
      else
        gameListFragment.getLoginMessage()
    }
  }

  /**
   * The view type given to settled game-list rows when the screen is not loading. createItemHolder
   * treats every type other than 1 as a clickable game row, so an override that returns 1 would
   * also drop the click listener.
   */
  open fun getPlaceholderViewType(): Int {
    return 0
  }

  /**
   * Builds the mode 8 member row. onCreateViewHolder then attaches the member click dispatcher to
   * it, so an override only has to return a holder.
   */
  open fun createMemberHolder(parent: ViewGroup): ListItemHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_invite_player, parent, false)
    return PlayerViewHolder(view)
  }

  /**
   * Builds the header of a pool's match list. The "see all" action is attached whenever the pool
   * has more than 6 matches. The value 5 is passed only when there are also no pending edits.
   * Example: 8 matches with hasEdits false gives the action and 5; with hasEdits true it gives the
   * action and null; 6 matches gives null for both.
   */
  open fun createStackContainer(): StackClickableContainer {
    val poolMatchesFragment: PoolMatchesFragment =
        source as PoolMatchesFragment

    val poolAction = if (poolMatchesFragment.poolMatches.size > 6)
      SeeAllMatchesAction(poolMatchesFragment, 0)
    else null

    val stack = MatchViews.buildPoolContainer(
        poolMatchesFragment.requireContext(),
        poolMatchesFragment.pool,
        poolMatchesFragment.divisionData!!,
        poolMatchesFragment.getPoolType(),
        if (poolMatchesFragment.poolMatches.size > 6
            && !poolMatchesFragment.hasEdits)
          5
        else null,
        poolAction,
        false,
        false,
        poolMatchesFragment.showDetailed,
        poolMatchesFragment.poolMatches
    )

    // Clears any listener and clickability on the container itself, so taps on it are not handled
    // by the container.
    stack.setOnClickListener(null)
    stack.isClickable = false
    return stack
  }

  /**
   * The row count includes the extra rows that getItemViewType later places, so both methods must
   * be changed together.
   */
  override fun getItemCount(): Int {
    return when (mode) {
      // At least one row, so an empty participant list still shows the type 2 "no participants"
      // row.
      10 -> {
        (source as ParticipantsSeedingFragment).getFilteredParticipants()
            .size.coerceAtLeast(1)
      }

      11 -> {
        val bracketAdjusterFragment: BracketManualShifterFragment =
            source as BracketManualShifterFragment
        // One extra row at position 0 for the bracket drawing, which is why the match cards are
        // read at position - 1.
        bracketAdjusterFragment.bracket.matches.size + 1
      }

      2 -> {
        val bracketAdjusterFragment: BracketAdjusterFragment =
            source as BracketAdjusterFragment
        // No placeholder row here: an empty entry list shows nothing.
        bracketAdjusterFragment.entries.size
      }

      8 -> {
        val memberListFragment: MemberListFragment =
            source as MemberListFragment
        // Adds a trailing loading row while any member load is still pending.
        memberListFragment.items.size + if (memberListFragment.pendingLoads > 0) 1 else 0
      }

      3 -> {
        val mutualsFragment: MutualsFragment = source as MutualsFragment
        // Adds a trailing loading row while any request is in flight.
        mutualsFragment.mutuals.size + if (mutualsFragment.inFlight > 0) 1 else 0
      }

      0 -> {
        val addMatchToPoolFragment: AddMatchToPoolFragment =
            source as AddMatchToPoolFragment
        addMatchToPoolFragment.teamEntryIdChoices.size
      }

      9 -> {
        val reorderableListFragment: ReorderableListFragment =
            source as ReorderableListFragment
        reorderableListFragment.itemLabels.size
      }

      1 -> {
        val addTeamFragment: AddTeamFragment = source as AddTeamFragment
        // At least one row, so an empty team shows "No players yet." in its single row.
        addTeamFragment.playerIds.size.coerceAtLeast(1)
      }

      7 -> {
        val myPlayerListsFragment: MyPlayerListsFragment =
            source as MyPlayerListsFragment
        myPlayerListsFragment.lists.size
      }

      4 -> {
        val connectionsFragment: ConnectionsFragment =
            source as ConnectionsFragment

        // While searching, the list has two headers plus a connected section and a not-connected
        // section, each at least one row long. Example: 3 connections and no extra players gives 2
        // + 3 + 1 = 6 rows: header, three connections, header, one empty row.
        if (connectionsFragment.searching)
          2 + connectionsFragment.allConnections.size.coerceAtLeast(1) + connectionsFragment.extraPlayers.size.coerceAtLeast(1)

        else if (connectionsFragment.loading && !connectionsFragment.searching)
          // Loading without searching adds one loading row after the connections.
          connectionsFragment.allConnections.size + 1
        else {
          // Otherwise an empty list still shows one "No connections found" row.
          connectionsFragment.allConnections.size
              .coerceAtLeast(1)
        }
      }

      6 -> {
        val locationPickerActivity: LocationPickerActivity =
            source as LocationPickerActivity
        (locationPickerActivity.savedLocations.size + locationPickerActivity.predictions.size).coerceAtLeast(
          1
        )
      }

      5 -> {
        val gameListFragment: GameListFragment = source as GameListFragment

        // An empty list still shows one row, which bindCardHolder fills through bindPlaceholderText.
        if (gameListFragment.games.size == 0) 1
        else gameListFragment.games.size
      }

      else -> {
        val poolMatchesFragment: PoolMatchesFragment =
            source as PoolMatchesFragment
        // A header row precedes the matches unless pool play is locked. With 4 filtered matches
        // that gives 5 rows when unlocked and 4 when locked.
        poolMatchesFragment.filteredPoolMatches.size + if (poolMatchesFragment.isPoolPlayLocked()) 0
        else 1
      }
    }
  }

  /**
   * Returns the type that onCreateViewHolder uses to choose a holder. Modes with no branch here
   * fall through to the base class.
   */
  override fun getItemViewType(position: Int): Int {
    when (mode) {

      8 -> {
        val memberListFragment: MemberListFragment =
            source as MemberListFragment
        // Positions past the loaded members are the trailing loading row.
        return if(position >= memberListFragment.items.size) 1 else 0
      }

      3 -> {
        val mutualsFragment: MutualsFragment = source as MutualsFragment

        // Positions past the loaded mutuals are the trailing loading row.
        return if (position >= mutualsFragment.mutuals.size)
          1
        else
          0

      }

      12 -> {
        val poolMatchesFragment: PoolMatchesFragment =
            source as PoolMatchesFragment
        // Type 0 is the pool header at the top, which exists only while pool play is unlocked; the
        // bind step shifts card indexes by one to match.
        return if (position == 0 && !poolMatchesFragment.isPoolPlayLocked())
          0 //header
        else
          1 //card
      }

      11 -> {
        // Position 0 is the bracket drawing and every other position is a match card.
        return if (position == 0) return 0
        else 1
      }

      5 -> {
        val gameListFragment: GameListFragment =
            source as GameListFragment
        // While loading, every position gets type 1, whatever the item. Otherwise only items whose
        // game is still being fetched get type 1, and out-of-range positions, such as the single row of an empty list,
        // get the default type.
        return if ((position < 0
                || position >= gameListFragment.games.size || !gameListFragment.games[position].hasRemotePath)
          && !gameListFragment.loading
        ) getPlaceholderViewType()
        else 1
      }

      10 -> {
        val participantsSeedingFragment: ParticipantsSeedingFragment =
            source as ParticipantsSeedingFragment
        return when {
          // Type 2 is the empty row that getItemCount adds when no participants pass the filter.
          position >= participantsSeedingFragment.getFilteredParticipants().size -> 2 //empty

          else -> {
            val participant =
                participantsSeedingFragment.getFilteredParticipants().get(index = position)
            // A row whose entry is already loaded in chunkedLoadHelper gets type 0, a full team
            // card. A row without one gets type 1, a SeedHolder that shows only its seed number.
            val seed = participantsSeedingFragment.chunkedLoadHelper.entries
                .get(participant.seedNumber.toString())
            if (seed == null) 1 //participant
            else 0 //team
          }
        }
      }

      4 -> {
        val connectionsFragment: ConnectionsFragment =
            source as ConnectionsFragment

        if (connectionsFragment.searching) {
          // While searching, headers sit at 0 and just after the connected section. Example: with
          // 3 connections the second header is at 3 + 1 = 4; with none, the section still takes
          // one row, so it is at 2.
          if (position == 0 || position == (connectionsFragment.allConnections.size.coerceAtLeast(1) + 1)) {
            return 1
          }
          // An empty section shows an empty-message row: position 1 for no connections, or the row
          // right after the second header for no extra players.
          if ((position == 1 && connectionsFragment.allConnections.isEmpty())
              || (position == (1 + connectionsFragment.allConnections.size.coerceAtLeast(1) + 1) && connectionsFragment.extraPlayers.isEmpty())) {
            return 3
          }
        }

        // The loading row is the position just past the connections. This check runs before the
        // empty check, so loading with no connections shows the loading row instead of "No
        // connections found".
        if (connectionsFragment.loading && !connectionsFragment.searching && position == connectionsFragment.allConnections.size) {
          return 2
        }

        // With no search and no connections, the single remaining row is the empty message.
        if (!connectionsFragment.searching && connectionsFragment.allConnections.isEmpty()) {
          return 3
        }

        //connection
        return 0
      }
    }
    // Modes 0, 1, 2, 6, 7 and 9 have a single row type and get the base class's value.
    return super.getItemViewType(position)
  }

  /**
   * Binds one game-list row. It is reached from onBindViewHolder for mode 5 and can be overridden.
   */
  open fun bindCardHolder(holder: ListItemHolder, position: Int) {
    holder.startPos = position
    holder.reset()
    // The position and reset are applied before the type check so every reused holder is cleared.
    // Only BaseRowViewHolder rows are bound here.
    val gameHolder = holder as? BaseRowViewHolder ?: return
    val gameListFragment: GameListFragment = source as GameListFragment
    if (gameListFragment.games.isEmpty()) {
      bindPlaceholderText(gameHolder)
      return
    }
    // Safe to index by position here only because getItemCount equals games.size whenever the list
    // is not empty.
    val item = gameListFragment.games[position]
    // Items whose game is still being fetched get no binding here.
    if (!item.hasRemotePath) {
      gameHolder.bind(item)
    }
  }

  /**
   * Type 1 rows (during loading, or items not yet settled) come from the screen's own holder
   * factory and get no click listener. All other types become game rows that report taps through
   * ClickDispatcher 21.
   */
  open fun createItemHolder(parent: ViewGroup, viewType: Int): ListItemHolder {
    val gameListFragment: GameListFragment = source as GameListFragment
    if (viewType == 1) {
      return gameListFragment.createViewHolder(parent)
    }
    val holder = gameListFragment.createGameViewHolder(parent)
    holder.itemView.setOnClickListener(ClickDispatcher(21, gameListFragment, holder))
    return holder
  }

  /**
   * Binds member rows for mode 8 and participant rows for mode 10. canRemove starts true and is
   * cleared only by the permission checks below.
   */
  open fun bindPlayerRow(holder: ListItemHolder, position: Int) {
    var canRemove = true
    when (mode) {
      8 -> {
        val row = holder as? PlayerViewHolder
        if (row != null) {
          val player = (source as MemberListFragment).items[position]
          val avatar = row.playerImage
          // The image is cleared and shown before bindToImageView, so a reused holder does not
          // keep the previous player's avatar.
          avatar.setImageDrawable(null)
          avatar.visibility = View.VISIBLE
          row.primaryText.text = player.name
          row.secondaryText.text = "@${player.username}"
          avatar.setImageDrawable(null)
          avatar.visibility = View.VISIBLE
          player.bindToImageView(avatar, true)
        }
        return
      }

      else -> {
        // SeedHolder rows, whose entry is not loaded yet, show only the one-based seed number.
        // Example: position 0 shows "1".
        if (holder is SeedHolder) {
          holder.seedText.text = (position + 1).toString()
        } else {
          val row = holder as? GameViewHolder
          if (row != null) {
            val fragment = source as ParticipantsSeedingFragment
            val team = fragment.getFilteredParticipants()[position]
            val teamPlayers = fragment.chunkedLoadHelper.entries[team.seedNumber.toString()]
            // Nothing is bound until the team's entry and its player list are both loaded.
            if (teamPlayers != null) {
              val players = teamPlayers.players
              if (players != null) {
                row.timeText.text = (position + 1).toString()
                // A team of zero or one players gets a single avatar. If no player is linked, the
                // avatar shows a circular placeholder made from a drawable resource. Larger teams
                // use the player cluster instead.
                if (team.players.size <= 1) {
                  val avatar = row.playerImage
                  avatar.visibility = View.VISIBLE
                  val firstPlayer = players.firstOrNull()
                  if (firstPlayer != null) {
                    firstPlayer.bindToImageView(avatar, true)
                  } else {
                    val resources = fragment.resources
                    val drawable = ContextCompat.getDrawable(avatar.context, 2131231211)
                    val bitmap = if (drawable != null) drawableToBitmap(drawable) else null
                    val placeholder = CircularBitmapDrawable(resources, bitmap)
                    placeholder.makeCircular()
                    avatar.setImageDrawable(placeholder)
                  }
                } else {
                  val cluster = row.playerCluster
                  cluster.visibility = View.VISIBLE
                  cluster.loadPlayerImages(team.players)
                }
                val tournamentData = fragment.getDivision()
                // The team size comes from the division if present, else from the tournament, else
                // 1.
                row.titleText.text = TeamEntry.formatPlayers(
                    team,
                    if (tournamentData != null) tournamentData.teamEntrySize else fragment.game.tournament?.teamEntrySize ?: 1,
                    players
                )
                val usernamesText = row.statusText
                // With no linked users, the text shows only the gender marker when isMale is set.
                // Example: isMale false gives "W / (no associated user/s)".
                if (players.isEmpty()) {
                  val isMale = team.isMale
                  usernamesText.text = (if (isMale != null) (if (isMale) "M" else "W") + " / " else "") +
                      "(no associated user/s)"
                } else {
                  // Usernames follow the order of team.players. A player whose id is not in that
                  // list has indexOf -1 and sorts first. Example: team.players [b, a] lists b's
                  // username before a's.
                  usernamesText.text = players
                      .sortedWith(compareBy { team.players.indexOf(it.id) })
                      .map { "@" + it.username }
                      .joinToString(" / ")
                }
                // The pending-approval badge appears only while the division is below COMPLETE and
                // has no winner.
                if (fragment.game.getDivisionTournamentStatus(fragment.divisionId).value < TournamentStatus.COMPLETE.value && fragment.game.getWinner(fragment.divisionId) == null) {
                  if (team.pendingApproval == true) {
                    row.badgeView.visibility = View.VISIBLE
                  }
                }
                if (!fragment.busy) {
                  // Mark the qualification cut line
                  if (position == fragment.selectedIndex - 1) {
                    row.footerView.visibility = View.VISIBLE
                  }
                  if (position == fragment.selectedIndex) {
                    row.rootLayout.visibility = View.VISIBLE
                  }
                  if (fragment.canEditParticipants()) {
                    // The user id is taken from the Firestore reference for the signed-in user,
                    // and is null when no one is signed in.
                    val userRef = if (getFirebaseAuth().currentUser != null && SignInHelpers.currentUserId != null)
                      FirestoreProvider.firestore().b(SignInHelpers.currentUserId!!)
                    else null
                    val userId = userRef?.g()
                    val isAdmin = fragment.game.allowOwnershipBy(userId)
                    val isOnTeam = team.players.contains(userId) || team.managers.contains(userId)
                    // Leaving is offered only to team members while the division status value is 0
                    // or lower.
                    val canLeave = if (isOnTeam) fragment.game.getDivisionTournamentStatus(fragment.divisionId).value <= 0 else false
                    val teamEvent = fragment.getDivision()?.isTeamsTournament ?: false
                    // Removing is refused for non-admins, for members of their own team in a
                    // non-team event, and once the division reaches COMPLETE. Example: an admin in
                    // a teams event before completion keeps canRemove true, even for their own
                    // team.
                    if (!isAdmin || isOnTeam && !teamEvent || fragment.game.getDivisionTournamentStatus(fragment.divisionId).value >= TournamentStatus.COMPLETE.value) {
                      canRemove = false
                    }
                    // The menu opens for admins or for members who can leave. The action receives
                    // canRemove, so a leaving member gets a menu with canRemove false.
                    if (isAdmin || canLeave) {
                      val menuButton = row.menuButton
                      menuButton.setOnClickListener(
                          ActionClickListener(ActionRunner(fragment, team, canRemove, 5), 7)
                      )
                      menuButton.visibility = View.VISIBLE
                    }
                  }
                } else {
                  // While the screen is busy, the cut-line markers and the menu are skipped and
                  // the details view is shown instead.
                  row.detailsView.visibility = View.VISIBLE
                }
              }
            }
          }
        }
        return
      }
    }
  }

  /**
   * Most branches first store the position in startPos and call reset(), clearing what the holder
   * showed for an earlier row before new data is bound.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (mode) {
      0 -> {
        val listHolder = holder as ListItemHolder
        listHolder.startPos = position
        listHolder.reset()
        val row = listHolder as? PlayerViewHolder3
        if (row != null) {
          val fragment = source as AddMatchToPoolFragment
          val teamId = fragment.teamEntryIdChoices[position]
          // The team's rank in the pool is read now and passed to the async team load together
          // with the position and row, so the callback can fill this row when the team arrives.
          val rank = fragment.pool.rankOf(teamId)
          TournamentData.loadTeam(
              fragment.tournamentData,
              teamId,
              TeamLoadedCallback(teamId, fragment, position, row, rank)
          )
        }
      }

      1 -> {
        val listHolder = holder as ListItemHolder
        listHolder.startPos = position
        listHolder.reset()
        val row = listHolder as? PlayerViewHolder3
        if (row != null) {
          val fragment = source as AddTeamFragment
          val nameText = row.nameText
          if (fragment.playerIds.isEmpty()) {
            nameText.text = "No players yet."
          } else {
            // "..." shows until fetchPlayer's callback, which receives this position and row,
            // supplies the name.
            nameText.text = "..."
            val playerId = fragment.playerIds[position]
            PlayerRepository.fetchPlayer(playerId, LoadCallback(playerId, fragment, position, row, 9))
          }
        }
      }

      2 -> {
        val listHolder = holder as ListItemHolder
        listHolder.startPos = position
        listHolder.reset()
        val row = listHolder as? PlayerRowViewHolder2
        if (row != null) {
          val nameText = row.nameText
          nameText.text = "..."
          val fragment = source as BracketAdjusterFragment
          // Names for the entry's team ids load asynchronously. Meanwhile "..." is shown and the
          // place line is worked out synchronously.
          val teamIds = fragment.entries[position].teamIds
          fragment.tournamentData.loadTeamNames(
              FirestoreProvider.toIdList(teamIds),
              false,
              LoadCallback(teamIds, fragment, position, row, 10)
          )
          val placeText = row.placeText
          // A place is shown only for entries with exactly one source team. It is found through
          // the stage that the bracket play draws from, the pool play at that stage's index, and
          // the pool holding the team's seed.
          if (teamIds.size == 1) {
            // A single source team: show its finishing place in its pool
            val stageIndex = fragment.tournamentData.indexOfStage(fragment.bracketPlay.sourceId)
            val poolPlay = fragment.tournamentData.poolPlayAt(stageIndex)
            val team = fragment.tournamentData.teamById(teamIds.first())
            // -1000 is the seed used when the team is not found in the tournament data.
            val pool = poolPlay?.poolForTeam(if (team != null) team.seedNumber else -1000)
            if (pool != null) {
              val teamNumber = if (team != null) team.seedNumber else -1000
              val index = pool.standings.indexOf(teamNumber)
              // Turns the zero-based standing into an ordinal. Example: index 3 gives "4th place
              // of " plus the pool name. An index of -1 (not in the standings) gives an empty
              // text.
              placeText.text = if (index == -1) "" else (when (index) {
                -1 -> ""
                0 -> "1st"
                1 -> "2nd"
                2 -> "3rd"
                else -> "${index + 1}th"
              }) + " place of " + pool.name
            }
          }
          val text = placeText.text
          // With no place line, the name view is set to 32dp tall. Example: at density 2.0 that is
          // 64 px.
          if (text.isNullOrBlank()) {
            val layoutParams = nameText.layoutParams
            val resources = fragment.requireContext().resources
            layoutParams.height = (32 * resources.displayMetrics.density).toInt()
          }
          row.detailIcon.visibility = View.VISIBLE
        }
      }

      3 -> {
        val mutualHolder = holder as MutualViewHolder
        // The loading row is created as a plain MutualViewHolder, so only MutualPlayerViewHolder
        // rows get player data.
        val row = mutualHolder as? MutualPlayerViewHolder
        if (row != null) {
          val player = (source as MutualsFragment).mutuals[position]
          val avatar = row.avatar
          avatar.setImageDrawable(null)
          avatar.visibility = View.VISIBLE
          player.bindToImageView(avatar, true)
          row.nameText.text = player.name
          row.usernameText.text = "@${player.username}"
        }
      }

      4 -> {
        val connectionHolder = holder as BaseViewHolder
        connectionHolder.startPos = position
        // Headers are only created at position 0 and at the second-section header, so any header
        // not at 0 is the not-connected one.
        if (connectionHolder is HeaderViewHolder) {
          connectionHolder.label.text = if (position == 0) "CONNECTED" else "NOT CONNECTED"
        } else {
          val isEmptyRow = connectionHolder is TextViewHolder
          val fragment = source as ConnectionsFragment
          if (isEmptyRow) {
            (connectionHolder as TextViewHolder).label.text =
                if (fragment.searching && position != 1) "No players found" else "No connections found"
          } else {
            val row = connectionHolder as? PlayerViewHolder5
            if (row != null) {
              // While searching, rows after the connected section are players not yet connected.
              // Example: 3 connections puts the second header at 4, so rows from 5 onward get the
              // connect button.
              val notConnected = fragment.searching && position > fragment.allConnections.size
              val player = fragment.getPlayerAt(position)
              row.nameText.text = player.name
              row.subtitleText.text = "@${player.username}"
              val avatar = row.avatar
              avatar.setImageDrawable(null)
              avatar.visibility = View.VISIBLE
              player.bindToImageView(avatar, true)
              val actionButton = row.icon
              // The button and its listener are set in both branches because holders are reused
              // between connected and not-connected rows.
              if (notConnected) {
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener(ClickDispatcher(12, fragment, player))
              } else {
                actionButton.visibility = View.GONE
                actionButton.setOnClickListener(null)
              }
            }
          }
        }
      }

      5 -> {
        bindCardHolder(holder as ListItemHolder, position)
      }

      6 -> {
        val row = holder as BadgeViewHolder
        val icon = row.icon
        // The icon and both texts are cleared first, since a reused row may have shown a saved
        // location before.
        icon.visibility = View.GONE
        val primaryText = row.title
        primaryText.text = ""
        val secondaryText = row.subtitle
        secondaryText.text = ""
        val activity = source as LocationPickerActivity
        if (activity.savedLocations.isEmpty() && activity.predictions.isEmpty()) {
          // "No results found" appears only when the screen is neither searching nor loading;
          // otherwise "..." stands in.
          primaryText.text = if (!activity.isSearching && !activity.isLoading) "No results found" else "..."
        } else {
          row.selectedPosition = position
          if (position < activity.savedLocations.size) {
            primaryText.text = activity.savedLocations[position].title
            secondaryText.text = activity.savedLocations[position].subtitle
            icon.visibility = View.VISIBLE
          } else {
            // Predictions follow the saved locations. Example: with 2 saved locations, position 3
            // reads prediction index 1.
            val index = position - activity.savedLocations.size
            if (index >= 0 && index < activity.predictions.size) {
              primaryText.text = activity.predictions[index].getPrimaryText(null)
              secondaryText.text = activity.predictions[index].getSecondaryText(null)
            }
          }
        }
      }

      7 -> {
        val listHolder = holder as ListItemHolder
        listHolder.startPos = position
        listHolder.reset()
        val row = listHolder as? PlayerViewHolder6
        if (row != null) {
          val fragment = source as MyPlayerListsFragment
          val playerList = fragment.lists[position]
          row.titleText.text = playerList.name
          row.subtitleText.text = "${playerList.count} players"
          // The thumbnail task is posted to the main looper, so it runs after this bind returns
          // instead of inside it.
          Handler(Looper.getMainLooper()).post(ThumbnailTask(fragment, row, playerList, 12))
          if (playerList.isShared) {
            row.divider.visibility = View.VISIBLE
          }
        }
      }

      8 -> {
        val listHolder = holder as ListItemHolder
        listHolder.startPos = position
        listHolder.reset()
        bindPlayerRow(listHolder, position)
      }

      9 -> {
        val listHolder = holder as ListItemHolder
        listHolder.startPos = position
        listHolder.reset()
        val row = listHolder as? PlayerViewHolder3
        if (row != null) {
          val fragment = source as ReorderableListFragment
          val label = fragment.itemLabels[position]
          val nameText = row.nameText
          nameText.text = label
          // Rows whose ids are immovable act as section headers: they show in bold and get no
          // number or badge.
          if (fragment.immovableIds.contains(fragment.itemIds[position])) {
            nameText.typeface = Typeface.create("sans-serif", Typeface.BOLD)
          } else {
            if (fragment.reorderRequested) {
              row.badge.visibility = View.VISIBLE
            }
            if (fragment.includeNumbers) {
              if (fragment.immovableIds.isEmpty()) {
                nameText.text = "${position + 1} $label"
              } else {
                // Number rows from the closest header above
                var number = 1
                var index = position - 1
                while (-1 < index && !fragment.immovableIds.contains(fragment.itemIds[index])) {
                  number++
                  index--
                }
                nameText.text = "$number $label"
              }
            }
          }
          // The row keeps the item id so other code can tell which item it holds.
          row.playerName = fragment.itemIds[position]
        }
      }

      10 -> {
        val listHolder = holder as ListItemHolder
        listHolder.startPos = position
        listHolder.reset()
        // endPos was set to 2 only on the empty row's holder in onCreateViewHolder, so it marks
        // that row here.
        if (listHolder.endPos == 2) {
          val messageText = listHolder.itemView.findViewById<View>(2131363319) as? TextView
          messageText?.text = "No participants yet"
          val tournamentData = (source as ParticipantsSeedingFragment).getDivision()
          // Teams tournaments replace the message with "No teams yet".
          if (tournamentData != null && tournamentData.isTeamsTournament) {
            val teamsText = listHolder.itemView.findViewById<View>(2131363319) as? TextView
            teamsText?.text = "No teams yet"
          }
        } else {
          bindPlayerRow(listHolder, position)
        }
      }

      11 -> {
        val listHolder = holder as ListItemHolder
        listHolder.startPos = position
        listHolder.reset()
        val isBracket = listHolder is ClickableContainerLayout
        val fragment = source as BracketManualShifterFragment
        // Drawing needs the screen's view width, so the bracket is skipped when the fragment has
        // no view.
        if (isBracket && fragment.view != null) {
          val bracketHolder = listHolder as ClickableContainerLayout
          val tournamentData = fragment.getPlayerBracket()!!
          val bracket = fragment.bracket
          val resources = fragment.resources
          val drawer = BracketDrawer(bracketHolder.wrapper, tournamentData, bracket, resources)
          val teamCount = fragment.bracket.seedingList.size
          val currentBracket = fragment.bracket
          // The drawing area is the view width minus 60dp, and 250dp tall to match the stage built
          // in onCreateViewHolder. Example: 1080 px wide at density 3 gives 900 by 750 px.
          val width = fragment.requireView().width -
              (60 * fragment.resources.displayMetrics.density).toInt()
          val height = (250 * fragment.resources.displayMetrics.density).toInt()
          drawer.draw(teamCount, currentBracket.matches, Dimensions(width, height), false)
        } else {
          val card = listHolder as? BracketSlotViewHolder
          if (card != null) {
            // Position 0 is the bracket drawing, so card positions map to matches[position - 1].
            val match = fragment.bracket.matches[position - 1]
            val tournamentData = fragment.getPlayerBracket()!!
            val details = tournamentData.describeMatch(fragment.game, match, fragment.bracketPlayerId)
            val prefix = if (fragment.bracket.isConsolation) "C" else ""
            val title = match.title
            val titleText = card.nameText
            // Untitled matches are named from their list position, with a "C" prefix in a
            // consolation bracket. Example: position 3 in a consolation bracket gives "MATCH C3 ("
            // + details + ")".
            titleText.text = (if (title == null) "MATCH $prefix$position" else title) + " (" + details + ")"
            val tournamentData2 = fragment.getPlayerBracket()!!
            val userRef = if (getFirebaseAuth().currentUser != null && SignInHelpers.currentUserId != null)
              FirestoreProvider.firestore().b(SignInHelpers.currentUserId!!)
            else null
            val myTeam = tournamentData2.findEntryContainingMatch(userRef?.g())
            val myTeamNumber = myTeam?.teamId
            val teamNumbers = match.teamA.teamEntryIds.toMutableList()
            teamNumbers.addAll(match.teamB.teamEntryIds)
            // Highlight matches of the signed-in user's team
            if (myTeamNumber != null && teamNumbers.contains(myTeamNumber)) {
              titleText.typeface = Typeface.create("sans-serif", Typeface.BOLD)
              titleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099721))
              titleText.text = "* " + titleText.text + " *"
            }
            // Seed labels are given only for sides that have players; empty sides pass null.
            val seedA = if (match.teamAHasPlayers()) fragment.bracket.seedOf(match.teamA).toString() else null
            val seedB = if (match.teamBHasPlayers()) fragment.bracket.seedOf(match.teamB).toString() else null
            val context = fragment.requireContext()
            val tournamentData3 = fragment.getPlayerBracket()!!
            MatchViews.bindMatchTeams(
                context, match, tournamentData3, seedA, seedB,
                card.firstScore, card.secondScore, card.topLabel, card.bottomLabel,
                card.topContainer, card.bottomContainer, card, position
            )
            card.bindSeeds(match, null, fragment.bracket)
            // When the user's team is refereeing this match, the round text is colored.
            if (myTeamNumber != null && match.refs.contains(myTeamNumber)) {
              val color = ContextCompat.getColor(fragment.requireContext(), 2131099721)
              card.roundText.setTextColor(color)
            }
            // Status bars are shown only while the division is in bracket play. An in-progress
            // match gets a colored bar; a scheduled, unfinished one shows the bar with its default
            // background.
            if (fragment.game.getDivisionTournamentStatus(fragment.divisionId) == TournamentStatus.BRACKET_PLAY) {
              val inProgress = match.isInProgress()
              val highlightBar = card.divider
              if (inProgress) {
                highlightBar.visibility = View.VISIBLE
                highlightBar.setBackgroundColor(ContextCompat.getColor(highlightBar.context, 2131099737))
              } else if (match.isScheduled() && !match.isFinished()) {
                highlightBar.visibility = View.VISIBLE
              }
            }
            if (match.isFinished()) {
              // teamAWon() can be null, and anything other than true bolds the bottom team's
              // label.
              if (match.teamAWon() == true) {
                card.topLabel.typeface = Typeface.create("sans-serif-bold", Typeface.NORMAL)
              } else {
                card.bottomLabel.typeface = Typeface.create("sans-serif-bold", Typeface.NORMAL)
              }
            }
          }
        }
      }

      else -> {
        val listHolder = holder as ListItemHolder
        listHolder.startPos = position
        listHolder.reset()
        // The header row gets a new pool container built on every bind, so it reflects the current
        // matches and edits.
        if (listHolder is ContainerViewHolder) {
          listHolder.bindContainer(createStackContainer())
        } else {
          val card = listHolder as? BracketSlotViewHolder
          if (card != null) {
            val fragment = source as PoolMatchesFragment
            var index = position
            // When the header occupies position 0, card positions are one past their index in
            // filteredPoolMatches.
            if (!fragment.isPoolPlayLocked()) {
              index--
            }
            val match = fragment.filteredPoolMatches[index]
            val poolPlay = fragment.divisionData!!
            val details = poolPlay.describeMatch(fragment.game, match, null)
            val poolIndexOfMatch = fragment.pool.matches.indexOfFirst { it.matchId == match.matchId }
            // The title uses the match's place in the pool's full list, so filtering does not
            // renumber matches. Example: a match at pool index 4 shows "MATCH 5" even as the first
            // visible card. The filtered index is used when the match is not in the pool.
            val matchNumber = if (poolIndexOfMatch == -1) index else poolIndexOfMatch
            val title = match.title
            val titleText = card.nameText
            titleText.text = (if (title == null) "MATCH " + (matchNumber + 1) else title) + " (" + details + ")"
            val poolPlay2 = fragment.divisionData!!
            val userRef = if (getFirebaseAuth().currentUser != null && SignInHelpers.currentUserId != null)
              FirestoreProvider.firestore().b(SignInHelpers.currentUserId!!)
            else null
            val myTeam = poolPlay2.findEntryContainingMatch(userRef?.g())
            val myTeamNumber = myTeam?.teamId
            val teamNumbers = match.teamA.teamEntryIds.toMutableList()
            teamNumbers.addAll(match.teamB.teamEntryIds)
            // Highlight matches of the signed-in user's team
            if (myTeamNumber != null && teamNumbers.contains(myTeamNumber)) {
              titleText.typeface = Typeface.create("sans-serif", Typeface.BOLD)
              titleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099721))
              titleText.text = "* " + titleText.text + " *"
            }
            val context = fragment.requireContext()
            val pool = fragment.pool
            val poolPlay3 = fragment.divisionData!!
            val seedA = if (match.teamAHasPlayers()) pool.seedLabel(match.teamA) else null
            val seedB = if (match.teamBHasPlayers()) pool.seedLabel(match.teamB) else null
            MatchViews.bindMatchTeams(
                context, match, poolPlay3, seedA, seedB,
                card.firstScore, card.secondScore, card.topLabel, card.bottomLabel,
                card.topContainer, card.bottomContainer, card, index + 1, true
            )
            card.bindSeeds(match, fragment.pool, null)
            if (myTeamNumber != null && match.refs.contains(myTeamNumber)) {
              val color = ContextCompat.getColor(fragment.requireContext(), 2131099721)
              card.roundText.setTextColor(color)
            }
            // While the pool is in progress, an in-progress match gets a colored bar. A match
            // among the pool's pending matches shows the bar with its default background.
            val pendingMatches = fragment.pool.pendingMatches()
            val poolPlay4 = fragment.poolPlay
            if (poolPlay4 != null && poolPlay4.isPoolInProgress(fragment.poolIndex, fragment.getPoolType())) {
              val inProgress = match.isInProgress()
              val highlightBar = card.divider
              if (inProgress) {
                highlightBar.visibility = View.VISIBLE
                highlightBar.setBackgroundColor(ContextCompat.getColor(highlightBar.context, 2131099737))
              } else if (pendingMatches.any { match.matchId == it.matchId }) {
                highlightBar.visibility = View.VISIBLE
              }
            }
            if (match.isFinished()) {
              // The winner's label is set in bold; a null or false teamAWon() bolds the bottom
              // label.
              if (match.teamAWon() == true) {
                card.topLabel.typeface = Typeface.create("sans-serif", Typeface.BOLD)
                return
              }
              card.bottomLabel.typeface = Typeface.create("sans-serif", Typeface.BOLD)
            }
            return
          }
        }
      }
    }
  }

  /**
   * Builds a holder for the given mode and view type and attaches the row click handlers. The
   * numeric first argument of each dispatcher tells it which screen action to run.
   */
  override fun onCreateViewHolder(
      group: ViewGroup,
      viewType: Int
  ) : RecyclerView.ViewHolder {
    when (mode) {

      7 -> {
        val viewHolder = PlayerViewHolder6(
            LayoutInflater.from(group.context)
                .inflate(R.layout.row_my_list, group, false)
        )

        val fragment = source as MyPlayerListsFragment

        viewHolder.itemView.setOnClickListener(
            ClickDispatcher(
                25,
                fragment,
                viewHolder
            )
        )

        return viewHolder
      }

      5 -> {
        return createItemHolder(group, viewType)
      }

      3 -> {
        // Type 0 is a mutual player row and type 1 the trailing loading row.
        return if (viewType == 0) {
          MutualPlayerViewHolder(
              LayoutInflater.from(group.context)
                  .inflate(2131558629, group, false)
          )
        } else MutualViewHolder(
            LayoutInflater.from(group.context)
                .inflate(R.layout.list_item, group, false)
        )
      }

      0 -> {
        val holder = PlayerViewHolder3(
            LayoutInflater.from(group.context)
                .inflate(R.layout.row_simple_player, group, false)
        )
        val fragment = source as AddMatchToPoolFragment

        holder.itemView.setOnClickListener(
            ClickDispatcher(
                9,
                fragment,
                holder
            )
        )
        return holder
      }
      1 -> {
        val holder = PlayerViewHolder3(
            LayoutInflater.from(group.context)
                .inflate(R.layout.row_simple_player, group, false)
        )
        val fragment = source as AddTeamFragment

        holder.itemView.setOnClickListener(
            ClickDispatcher(
                10,
                fragment,
                holder
            )
        )
        return holder
      }

      4 -> {
        // Types follow getItemViewType: 0 is a clickable player row, 1 a section header, 2 the
        // loading row, and 3 (any other value) the empty-message row.
        return if (viewType == 0) {
          val itemViewHolder = PlayerViewHolder5(
              LayoutInflater.from(group.context)
                  .inflate(R.layout.row_player_no_username, group, false)
          )

          val fragment = source as ConnectionsFragment

          itemViewHolder.itemView.setOnClickListener(
              ClickDispatcher(
                  11,
                  fragment,
                  itemViewHolder
              )
          )

          itemViewHolder
        } else if (viewType == 1) {
          HeaderViewHolder(
              LayoutInflater.from(group.context)
                  .inflate(R.layout.row_player_heading, group, false)
          )
        } else if (viewType == 2) {
          BaseViewHolder(
              LayoutInflater.from(group.context)
                  .inflate(R.layout.list_item, group, false)
          ).also {
            // The loading row gets startPos -1, which no adapter position equals.
            it.startPos = -1
          }
        } else TextViewHolder(
            LayoutInflater.from(group.context)
                .inflate(R.layout.list_text_item, group, false)
        )
      }

      6 -> {
        val holder = BadgeViewHolder(
            LayoutInflater.from(
                group.context
            ).inflate(
                R.layout.row_one_line_plain_text, group, false
            )
        )

        val fragment = source as LocationPickerActivity

        holder.itemView.setOnClickListener(
            ClickDispatcher(
                22,
                fragment,
                holder
            )
        )
        return holder
      }

      2 -> {
        // The holder receives this adapter, and no click listener is set here.
        val holder = PlayerRowViewHolder2(
            this,
            LayoutInflater.from(
                group.context
            ).inflate(
                R.layout.row_one_line_card, group, false
            )
        )
        return holder
      }

      8 -> {
        val out: RecyclerView.ViewHolder
        // Type 0 is a member row from the overridable createMemberHolder. Any other type is the
        // trailing loading row.
        if (viewType == 0) {
          out = createMemberHolder(group)
          val fragment = source as MemberListFragment
          out.itemView.setOnClickListener(
              ClickDispatcher(
                  26,
                  fragment,
                  out
              )
          )
        } else {
          out = ListItemHolder(
              LayoutInflater.from(group.context)
                  .inflate(R.layout.list_item, group, false)
          )
        }

        return out
      }

      9 -> {
        val holder = PlayerViewHolder3(
            LayoutInflater.from(group.context)
                .inflate(R.layout.row_simple_player, group, false)
        )
        return holder
      }

      10 -> {

        val out: ListItemHolder =
          if (viewType == 0) {
                // Full team cards report taps to this adapter through ClickDispatcher 29, not to
                // the fragment.
                GameViewHolder(
                  LayoutInflater.from(group.context)
                      .inflate(R.layout.row_card_home_tournament, group, false)
              )
              .also {
                it.itemView.setOnClickListener(
                  ClickDispatcher(
                      29,
                      this,
                      it
                  )
                )
              }
          }

          else if (viewType == 2)
            ListItemHolder(
                LayoutInflater.from(group.context)
                    .inflate(R.layout.list_text_item, group, false)
            ).also {
              // The view type is kept on the holder because onBindViewHolder reads listHolder.endPos
              // to find the empty row.
              it.endPos = viewType
            }

          else {
            val view = LayoutInflater.from(group.context)
                .inflate(R.layout.row_two_line_image_comment_right, group, false)
            // Type 1 rows get a SeedHolder whose seedText is looked up once here, for
            // bindPlayerRow to fill.
            SeedHolder(view).also {
              it.seedText = view.findViewById<View>(R.id.seedText) as TextView
            }
          }

        return out
      }

      11 -> {
        val bracketManualShifterFragment: BracketManualShifterFragment =
            source as BracketManualShifterFragment

        val holder: RecyclerView.ViewHolder
        if (viewType == 0) {
          // Type 0 builds the bracket drawing's card: an 8dp spacer, a 250dp stage FrameLayout
          // with 15dp side padding, and another 8dp spacer, 266dp in all.
          val constraintLayout = LayoutInflater.from(
              group.context
          ).inflate(R.layout.row_tournament_blank, group, false) as ConstraintLayout

          val recycler = StackClickableContainer(bracketManualShifterFragment.requireContext())
          recycler.setPadding(0, 0, 0, 0)
          recycler.clipToPadding = false

          val uiMode =
              bracketManualShifterFragment.resources
                  .configuration.uiMode

          // In night mode the card gets a bordered background, and its tint is cleared so the tint
          // does not override the drawable.
          if ((uiMode and Configuration.UI_MODE_NIGHT_MASK)
              == Configuration.UI_MODE_NIGHT_YES
          ) {
            recycler.setBackgroundResource(R.drawable.checkout_card_black_border_bg)
            recycler.backgroundTintList = null
          }

          val spaceView = View(group.context)
          recycler.container.addView(spaceView)
          // A new View has no layout params until it is added to a parent, which is why each
          // height is set after addView.
          spaceView.layoutParams.height =
              (bracketManualShifterFragment.resources
                  .displayMetrics.density * 8).toInt()

          val stage = FrameLayout(bracketManualShifterFragment.requireContext())
          stage.clipToPadding = false
          recycler.container.addView(stage)
          val pad =
              (15 * bracketManualShifterFragment.resources
                  .displayMetrics.density).toInt()
          stage.setPadding(pad, 0, pad, 0)
          stage.layoutParams.height =
              (250 * bracketManualShifterFragment.resources
                  .displayMetrics.density).toInt()

          val spaceView2 = View(group.context)
          recycler.container.addView(spaceView2)
          spaceView2.layoutParams.height =
              (8 * bracketManualShifterFragment.resources
                  .displayMetrics.density).toInt()

          recycler.setOnClickListener(null)

          recycler.isClickable = false

          recycler.setChevronOverride(false)

          val chevron = recycler.chevron
          // The chevron is stretched into a 9dp by 13.2dp box with a 3dp end margin. Example: at
          // density 2 that is 18 by 26 px.
          chevron.scaleType = ImageView.ScaleType.FIT_XY
          (chevron.layoutParams as? PlayerLayoutParams)?.apply {
            this.setMarginEnd(
                (3 * recycler.resources
                    .displayMetrics.density).toInt()
            )

            this.width = (9 * recycler.resources
                .displayMetrics.density).toInt()

            this.height = (13.2f * recycler.resources
                .displayMetrics.density).toInt()
          }

          // The holder keeps the stage, which onBindViewHolder passes to BracketDrawer.
          holder = ClickableContainerLayout(constraintLayout, recycler, stage)

          (constraintLayout.layoutParams as? RecyclerView.LayoutParams)?.apply {
            bottomMargin = (14 * bracketManualShifterFragment.resources
                .displayMetrics.density).toInt()
          }

          // 266dp matches the two 8dp spacers plus the 250dp stage.
          recycler.layoutParams.height =
              (266 * bracketManualShifterFragment.resources
                  .displayMetrics.density).toInt()
        } else {
          val view = LayoutInflater.from(
              group.context
          ).inflate(R.layout.org_userprofile_icons_settings, group, false)

          holder = BracketSlotViewHolder(view)
        }

        // Both the drawing and the match cards report taps through ItemClickListener2 with 0.
        holder.itemView.setOnClickListener(
            ItemClickListener2(
                0,
                bracketManualShifterFragment,
                holder
            )
        )
        return holder
      }

      else -> {
        val poolMatchesFragment: PoolMatchesFragment =
            source as PoolMatchesFragment

        val out: ListItemHolder
        if (viewType == 0) {
          val layout = LayoutInflater.from(group.context)
              .inflate(
                  R.layout.row_tournament_blank,
                  group,
                  false
              ) as ConstraintLayout
          // The header container built here is replaced with a fresh one each time
          // onBindViewHolder rebinds this holder.
          val stack = createStackContainer()
          val containerHolder = ContainerViewHolder(layout)
          out = containerHolder
          containerHolder.bindContainer(stack)

          (layout.layoutParams as? RecyclerView.LayoutParams)?.apply {
            bottomMargin = (14 * poolMatchesFragment.resources
                .displayMetrics.density).toInt()
          }
        } else {
          out = BracketSlotViewHolder(
              LayoutInflater.from(group.context)
                  .inflate(
                      R.layout.org_userprofile_icons_settings,
                      group,
                      false
                  )
          )
        }

        // Header and match cards both report taps through ItemClickListener2 with 1.
        out.itemView.setOnClickListener(
            ItemClickListener2(
                1,
                poolMatchesFragment,
                out,
            )
        )

        return out
      }
    }
  }

}
