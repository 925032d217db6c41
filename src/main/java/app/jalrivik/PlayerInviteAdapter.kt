/*
 * Drives the invite picker list: five PlayerKey sections are flattened into one RecyclerView. Each
 * non-empty section gets a header row, and the suggested section can end in a "See more suggested"
 * button. Loaders and event callbacks fill the source lists (contactItems, playerListItems,
 * favoriteItems, suggestedItems). applyFilter copies the rows that match the search text into the
 * matched lists, and rebuildResults then prunes duplicates and handled entries before notifying
 * the adapter. Selection lives in invitedPhonesByPath, which feeds the count label, the invite
 * limit and the payload that sendInvites builds. The init block wires the search, text, refresh
 * and click handlers and starts the loads, and the progress bar stays up until hideProgress finds
 * nothing still loading.
 */
package app.jalrivik

import app.jalrivik.ResultEvent as EventType
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthSession
import app.callback.SearchCallback
import app.clicks.ClickDispatcher
import app.tagged.TagKey as SearchInfo
import app.tagged.SessionDataSource
import app.support.GestureHelper
import debounce.Debouncer
import app.ui.input.EditorActionDispatcher
import app.filter.NameFilter
import app.firebase.FirestoreProvider
import app.flow2.DeferredActionLambda as GroupClickAction
import app.hits.HitsListener
import app.hits.HitsConnectionView
import app.pathclick.PathClickAction
import app.phone.PhoneMatch
import app.model2.PlayerList
import app.search2.SearchMode
import connector.FieldConnector as QueryConnection
import viewmodel.SearchViewModel as QueryModel
import app.refresh.RefreshDispatcher
import app.rowclick.RowClickHandler
import app.searchbox.QueryListenerHolder
import app.searchboxconnection.SearchObserver
import H6.ArrayUtils
import s3.ClientBuilder as AppIdentifier
import s3.IndexName as IndexRef
import s3.ApiKey as SearchKey
import app.search3.SearchController
import Y1.AppSession as UserIndex
import app.signin.HitsRefreshTask
import app.dispatch.SignInHelpers
import app.tournament.CreateGameFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.kg.torvevik.BvSearchTextInput
import com.kg.torvevik.PlayerClusterView
import java.util.Locale

/**
 * The adapter is its own TextWatcher and also listens for contact-loader values, app events and
 * search hits, so all of these callbacks change the same section lists. Constructing it attaches
 * it to recyclerView and starts loading, so fragment.binding must already be non-null at that
 * point.
 */
class PlayerInviteAdapter(
    val countLabel: TextView,
    val searchInput: BvSearchTextInput,
    val clearContainer: View,
    val refreshLayout: SwipeRefreshLayout,
    val fragment: CreateGameFragment,
    selectionType: PickerMode,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    TextWatcher,
    ResultListener,
    MapListener,
    HitsListener,
    QueryListenerHolder {
    /**
     * Shown by updateCountLabel when the selection is empty.
     */
    var defaultCountText = "Select players to invite"
    var teamId: Int? = null
    /**
     * Source lists are never filtered in place; applyFilter and rebuildLists copy from them into
     * the matched lists. contactItems fills the first section, whose header reads SELECTED.
     */
    val contactItems = ArrayList<PlayerKey>()
    val playerListItems = ArrayList<PlayerKey>()
    val favoriteItems = ArrayList<PlayerKey>()
    val suggestedItems = ArrayList<PlayerKey>()
    /**
     * Stays false until the contact loader reports or is skipped; hideProgress keeps the spinner
     * visible until then.
     */
    var contactsLoaded = false
    var hits: List<Any> = emptyList<Any>()
    var hitsPosted = false
    /**
     * Selection keyed by player path: a path counts as selected while its list holds at least one
     * entry. selectedCount skips keys that contain "/playerlists". LinkedHashMap keeps the keys in
     * insertion order.
     */
    val invitedPhonesByPath = LinkedHashMap<String, MutableList<String>>()
    /**
     * These are the visible sections in allSections order. applyFilter and rebuildResults replace
     * them with new list instances, so holding on to an old instance gives stale rows.
     */
    var matchedContacts = ArrayList<PlayerKey>()
    var matchedPlayerLists = ArrayList<PlayerKey>()
    var matchedFavorites = ArrayList<PlayerKey>()
    var matchedSuggestions = ArrayList<PlayerKey>()
    var searchSuggestions = ArrayList<PlayerKey>()
    /**
     * While set, hideProgress keeps the spinner visible and the empty row leaves out "No results
     * found".
     */
    var hasSearched = false
    var contactLoader: ContactLookupLoader? = null
    @set:JvmName("assignQueryListener")
    var queryListener: ((String) -> Unit)? = null
    var resultCallback: SearchCallback? = null
    var alreadyInvitedText = "already\ninvited"
    /**
     * Rows whose path appears here are dimmed and labelled with alreadyInvitedText.
     */
    var invitedPaths = ArrayList<String>()
    /**
     * isAlreadyTexted compares these entries character for character with a row's phone in E.164
     * form, so only E.164 entries can ever match.
     */
    var phoneNumbers = ArrayList<String>()
    var pendingPaths = ArrayList<String>()
    /** Players already on the team the invites are for; a group's members among them are not added. */
    var players: MutableList<String> = ArrayList()
    /**
     * The limit for selectedCount. At 150 selections isMaxReached becomes true, the count label
     * gets a suffix, and refreshCountAndEnable disables the search box.
     */
    var maxInvites = 150
    /** Loads started for rows that are still running; the screen cancels them when it goes away. */
    val loadTracker = LoadTracker()

    class LoadTracker {
        val pending = ArrayList<kotlinx.coroutines.Job>()
    }
    val isMaxReached: Boolean
        get() = selectedCount() >= maxInvites

    /**
     * Both are assigned in init. The controller searches the "allusers" index, and the pipeline
     * passes its hits and query state back to this adapter.
     */
    val searchPipeline: GestureHelper
    val playerSearch: SearchController
    /**
     * When true, rebuildResults also removes the signed-in user's own row from matchedSuggestions.
     */
    var firestoreEnabled = true
    /**
     * The list is copied, so later changes to the caller's list have no effect. Nothing is redrawn
     * here; the new state appears on the next rebuild or bind.
     */
    fun setInvitedPlayers(invitedPlayers: List<String>) {
        invitedPaths = ArrayList(invitedPlayers)
    }

    /**
     * Restores the visible sections from the sources without filtering. With z1 true, only the
     * selected section is refilled and the lists, favorites and contacts sections stay empty.
     * matchedSuggestions is left unchanged in both cases.
     */
    fun rebuildLists(z1: Boolean) {
        matchedContacts.clear()
        matchedContacts.addAll(contactItems)
        matchedPlayerLists.clear()
        matchedFavorites.clear()
        searchSuggestions.clear()
        if (!z1) {
            matchedPlayerLists.addAll(playerListItems)
            matchedFavorites.addAll(favoriteItems)
            searchSuggestions.addAll(suggestedItems)
        }
        rebuildResults()
    }

    /**
     * Example: one selection gives "1 player selected". At 150 selections it gives "150 players
     * selected (max limit reached)", and the suffix is also added to the default text if the limit
     * is zero.
     */
    fun updateCountLabel() {
        val n = selectedCount()
        val s = if (n > 1) "players" else "player"
        var j2: String

        if (n == 0) {
            j2 = defaultCountText
        }
        else
        {
            j2 = "$n $s selected"
        }
        if (this.isMaxReached) {
            j2 = j2 + " (max limit reached)"
        }
        this.countLabel.setText(j2)
    }

    /**
     * Turns each contact-loader value that has both a title and a subtitle into a row: the title
     * goes into nameKey, and the subtitle goes into usernameKey with no path.
     */
    override fun onValues(map: HashMap<*, *>?) {
        val u = this.suggestedItems
        map?.let{ m ->
            for (playerHit in m.values) {
                // Every map value must be a PickerState; any other type throws a
                // ClassCastException.
                val a1 = (playerHit as PickerState).title
                val a2 = playerHit.subtitle
                if (a1 != null && a2 != null) {
                    val c = SearchInfo(a2, 20, null as String?)
                    val key = SessionDataSource(a1, null as String?)
                    val item = PlayerKey()
                    item.nameKey = key
                    item.usernameKey = c
                    u.add(item)
                }
            }
        }
        // suggestedItems is not cleared here (loadContacts clears it before starting the loader).
        // When it is non-empty, the whole list replaces searchSuggestions without going through
        // the current filter.
        if (u.isNotEmpty()) {
            this.searchSuggestions.clear()
            this.searchSuggestions.addAll(u)
            this.notifyDataSetChanged()
        }
        // This is set even for a null or empty map, so a loader that returns nothing does not hold
        // the spinner.
        this.contactsLoaded = true
        this.hideProgress()
    }

    override fun afterTextChanged(s: Editable) {
    }

    /**
     * The first phone added for a path makes it selected. Later phones for the same path do not
     * change selectedCount.
     */
    fun addInvitedPhone(userPath: String, phone: String) {
        this.invitedPhonesByPath.getOrPut(userPath) { ArrayList() }.add(phone)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Rebuilds favoriteItems from the connections list that is visible now.
     */
    fun loadFavorites() {
        val a1 = ConnectionList.visibleEntries
        val t = this.favoriteItems
        t.clear()
        for (m in a1) {
            t.add(PlayerKey(m))
        }
        // At the invite limit the sections are not re-filtered and the spinner is left as it is.
        if (this.isMaxReached) {
            return
        }
        this.reapplyFilter()
        this.hideProgress()
    }

    /**
     * Turns each visible player list into one group row. A list is skipped when every member is
     * already invited or when it has one player or fewer.
     */
    fun loadMyLists() {
        val a1 = PlayerListRegistry.players
        val list = ArrayList<PlayerList>()
        for (o in a1) {
            if (!o.hidden) {
                list.add(o)
            }
        }
        val s = this.playerListItems
        s.clear()
        for (p in list) {
            // The loop breaks at the first member who is not yet invited, so each list is added at
            // most once.
            for (playerListEntry in p.playerPaths as List<String>) {
                if (!this.invitedPaths.contains(playerListEntry)) {
                    if (p.count > 1) {
                        s.add(PlayerGroupItem(p))
                    }
                    break
                }
            }
        }
        if (this.isMaxReached) {
            return
        }
        this.reapplyFilter()
        this.hideProgress()
    }

    /**
     * Only the two event types registered in init trigger a reload; other sources are ignored.
     */
    override fun onResult(source: EventType, results: Map<String, Any?>?) {
        if (source == EventType.FAVORITES_UPDATED) {
            this.loadFavorites()
        }
        else if (source == EventType.MY_LISTS_LOADED) {
            this.loadMyLists()
        }
    }

    override fun setQueryListener(f0: (String) -> Unit) {
        this.queryListener = f0
    }

    /**
     * Without contact permission, the contacts are marked as loaded so the spinner can still hide.
     * Otherwise any previous loader is destroyed before a new one is created, so two loaders never
     * append to suggestedItems at the same time.
     */
    fun loadContacts() {
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when access is granted.
        if (ContextCompat.checkSelfPermission(this.fragment.requireActivity(), "android.permission.READ_CONTACTS") != 0) {
            this.contactsLoaded = true
            this.hideProgress()
            return
        }
        this.suggestedItems.clear()
        contactLoader?.destroyLoaders()
        this.contactLoader= ContactLookupLoader(
            fragment.requireActivity() as j.HostActivity,
            this)
        this.contactLoader!!.initLoaders()
    }

    /**
     * Each non-empty section adds its size plus one header. Example: two selected and three
     * favorites give 3 + 4 = 7, plus 1 for the button, so 8.
     */
    override fun getItemCount(): Int {
        var i3 = 0
        for (list in allSections()) {
            if (!list.isEmpty()) {
                i3 += list.size + 1
            }
        }
        if (this.hasSuggestedSection()) {
            i3++
        }
        // When nothing is shown, one row remains; onBindViewHolder turns it into the empty-state
        // message.
        return Math.max(1, i3)
    }

    /**
     * Type 2 is the button, placed right after the favorites section. With two selected, no lists
     * and three favorites, the rows run 0–2, then 3–6, so the button sits at position 7.
     */
    override fun getItemViewType(i: Int): Int {
        if (this.hasSuggestedSection() && i == countWithHeader(matchedContacts) + countWithHeader(matchedPlayerLists) + countWithHeader(
                matchedFavorites)) {
            return 2
        }
        // Type 1 covers player rows and the single empty-state row. Every other position is a
        // header (type 0).
        if (this.itemAt(i) != null || i == 0 && this.itemCount == 1) {
            return 1
        }
        return 0
    }

    /**
     * This order sets the on-screen order and the section indexes 0–4. onBindViewHolder maps those
     * indexes to header titles, and itemAt uses index 2 to make room for the button.
     */
    fun allSections(): ArrayList<List<PlayerKey>> {
        val list = ArrayList<List<PlayerKey>>()
        list.add(matchedContacts)
        list.add(matchedPlayerLists)
        list.add(matchedFavorites)
        list.add(matchedSuggestions)
        list.add(searchSuggestions)
        return list
    }

    /**
     * Gives the favorites section's index among the non-empty sections before it, or -1 when
     * favorites is empty. Example: no selected rows, some lists and some favorites give 1.
     */
    val lastSectionIndex: Int
        get() {
            if (matchedFavorites.isEmpty()) {
                return -1
            }
            var i3 = 0
            if (!matchedContacts.isEmpty()) {
                i3 = 0 + 1
            }
            if (!matchedPlayerLists.isEmpty()) {
                i3 += 1
            }
            return i3
        }

    /**
     * The button is offered only when favorites are visible, no fetch is running, and more
     * connections may exist: the last load size is unknown (-1), the last load filled a small
     * page, or overflow entries are waiting.
     */
    fun hasSuggestedSection(): Boolean {
        return !matchedFavorites.isEmpty()
                && !ConnectionList.fetching
                && (ConnectionList.lastLoadSize == -1
                || ConnectionList.lastLoadSize >= ConnectionList.smallPageSize
                || !ConnectionList.overflow.isEmpty())
    }

    override fun onInvitedChanged(path: String?, isNowInvited: Boolean) {
    }

    /**
     * Each section starts at offset i3. index1 = index - i3 - 1 is -1 on a header (null) and 0 or
     * more inside the section. Example: with two selected and three favorites, index 5 gives 4 in
     * the first section, then 5 - 3 - 1 = 1 in favorites, which returns favorites[1].
     */
    fun itemAt(index: Int): PlayerKey? {
        var i3 = 0
        var listIndex = 0
        for (list in allSections()) {
            val index1 = index - i3 - 1
            if (index1 == -1) {
                return null
            }
            if (index1 >= 0 && index1 < list.size) {
                return list[index1]
            }
            if (!list.isEmpty()) {
                i3 += list.size + 1
                // This skips the button row that follows favorites, so later sections keep their
                // offsets.
                if (listIndex == 2 && this.hasSuggestedSection()) {
                    i3 += 1
                }
            }
            listIndex += 1
        }
        return null
    }

    override fun setCallback(r: SearchCallback) {
        this.resultCallback = r
    }

    /**
     * Counts the selected paths. A path with an empty phone list, or one containing
     * "/playerlists", does not count.
     */
    fun selectedCount(): Int {
        var i3 = 0
        for ((key, value) in this.invitedPhonesByPath) {
            if (!value.isEmpty() && !key.contains("/playerlists")) {
                i3 += 1
            }
        }
        return i3
    }

    /**
     * Collects the own paths of contactItems. With all set, it also adds the selected members of
     * group rows that have no path. Duplicates are removed and first-seen order is kept.
     */
    fun collectSelectedPaths(all: Boolean): ArrayList<String> {
        val list = ArrayList<String>()
        for (s0 in this.contactItems) {
            val path = s0.usernameKey.path as String?
            if (path != null) {
                list.add(path)
                continue
            }
            if (all && s0 is PlayerGroupItem) {
                for (p in s0.players.playerPaths as List<String>) {
                    if (this.isSelected(p)) {
                        list.add(p)
                    }
                }
            }
        }
        return ArrayList(list.distinct())
    }

    /**
     * Binds one of three row kinds by holder type; holders are recycled, so every visible property
     * is set again on each bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val f = holder as ListItemHolder
        if (f is TextViewHolder) {
            var i3 = 0
            var idx4 = 0
            var found = false
            for (list in allSections()) {
                // Uses the same offset walk as itemAt. The section whose header falls on this
                // position gives the title.
                if (position - i3 - 1 == -1 && !list.isEmpty()) {
                    found = true
                    break
                }
                if (!list.isEmpty()) {
                    i3 += list.size + 1
                    if (idx4 == 2 && hasSuggestedSection()) {
                        i3 += 1
                    }
                }
                idx4 += 1
            }
            if (!found) {
                // A position that is no section's header gets a blank title.
                idx4 = -1
            }
            val label = f.label
            when (idx4) {
                0 -> label.text = "SELECTED"
                1 -> label.text = "MY LISTS"
                2 -> label.text = "SUGGESTED"
                3 -> label.text = "SEARCH RESULTS"
                4 -> label.text = "CONTACTS"
                else -> label.text = ""
            }
            return
        }
        // The button and the spinner swap while a fetch runs, so the row does not change height.
        if (f is ButtonProgressHolder) {
            val c1 = f.button
            c1.text= "See more suggested"
            // The button and spinner swap places while keeping their layout space.
            c1.visibility = if (ConnectionList.fetching) View.INVISIBLE else View.VISIBLE
            val viewVisible = if (ConnectionList.fetching) View.VISIBLE else View.INVISIBLE
            f.progressBar.visibility= viewVisible
            c1.setOnClickListener(ClickDispatcher(f, 12))
        } else if (f is PlayerViewHolder) {
            // The reset clears what the previous bind left on the recycled holder.
            f.reset()
            val s0 = this.itemAt(position)
            val g = f.statusLabel
            // A null row here is the empty-state row. It shows "No results found" only after text
            // has been typed and while hasSearched is false.
            if (s0 == null) {
                g.visibility = View.VISIBLE
                val text = this.searchInput.text
                g.text = if (text!!.length != 0 && !this.hasSearched) "No results found" else ""
                return
            }
            val a2 = s0.nameKey
            // placeholder row shown when every suggestion is already invited
            if ((a2.second as String?) == "fvindicatemore") {
                g.visibility= View.VISIBLE
                g.text= " Top suggestions already invited"
                return
            }
            // startPos records the position being bound for this holder.
            f.startPos = position
            val c1 = a2.second as String?
            val b = a2.first as String?
            if (c1 != null) {
                f.nameLabel.text = b
                f.usernameLabel.text = c1
            } else {
                g.text= b
                g.visibility= View.VISIBLE
            }
            val b1 = s0.usernameKey
            val b2 = b1.path as String?
            val d = f.photo
            // Only rows with a path get a photo. The drawable is cleared first so a recycled image
            // does not show while the new one loads.
            if (b2 != null) {
                d.setImageDrawable(null)
                d.visibility= View.VISIBLE
                val player = s0.player
                if (player != null) {
                    player.bindToImageView(d, true)
                }
            }
            // A selected row shows the invite mark. Outside the selected section, the invite label
            // is hidden and the divider is shown instead.
            val u = this.isSelected(s0.getKey())
            f.setInviteVisible(u)
            val h = f.inviteLabel
            if (u && !this.contactItems.contains(s0)) {
                h.visibility= View.GONE
                f.divider.visibility= View.VISIBLE
            }
            // The status checks run in a fixed order, so an invited row never shows pending or
            // texted, and a pending row never shows texted.
            val p1 = this.isAlreadyInvited(s0)
            val j2 = f.statusLabel
            if (p1) {
                d.setAlpha(0.5f)
                f.nameLabel.setAlpha(0.5f)
                f.usernameLabel.setAlpha(0.5f)
                val s1 = this.alreadyInvitedText
                h.visibility= View.GONE
                j2.text= s1
                j2.visibility= View.VISIBLE
                j2.alpha= 0.5f
            } else if (this.isPending(s0)) {
                f.showDeclined()
            } else if (this.isAlreadyTexted(s0)) {
                h.visibility= View.GONE
                j2.text= "already\ntexted"
                j2.visibility= View.VISIBLE
                j2.alpha= 0.6f
            }
            // Member paths are sorted into selected, invited and pending. A path counts only in
            // the first bucket it matches, and these buckets are passed to the group's click
            // action.
            if (s0 is PlayerGroupItem) {
                val list = ArrayList<String>()
                val list1 = ArrayList<String>()
                val list2 = ArrayList<String>()
                val d1 = s0.players
                for (playerListEntry in d1.playerPaths as List<String>) {
                    if (this.isSelected(playerListEntry)) {
                        list.add(playerListEntry)
                        continue
                    }
                    if (this.invitedPaths.contains(playerListEntry)) {
                        list1.add(playerListEntry)
                        continue
                    }
                    if (this.pendingPaths.contains(playerListEntry)) {
                        list2.add(playerListEntry)
                    }
                }
                // A partly selected group shows its share. Example: two of five members selected
                // gives "2/5 players".
                if (u && list.size < d1.count) {
                    f.usernameLabel.text = "${list.size}/${d1.count} players"
                }
                val c2 = d1.playerPaths as List<String>
                val k = f.clusterView
                val c5 = f.container
                // The cluster view is rebuilt on every bind for this group's members. It takes the
                // photo's layout params and sits first in the container.
                if (k != null) {
                    c5.removeView(k)
                }
                val context: Context = c5.context
                f.clusterView = PlayerClusterView(context, c2)
                c5.addView(f.clusterView, 0)
                f.clusterView!!.layoutParams = d.layoutParams
                f.clusterView!!.setOnClickListener(ItemClickListener(f, 1))
                f.clickAction = GroupClickAction(s0, list, list1, list2, this, 2)
            } else {
                // A row without a path gets no click action from this bind.
                val b5 = b1.path as String?
                if (b5 != null) {
                    f.clickAction = PathClickAction(b5, s0, this, 15)
                }
            }
        }
    }

    /**
     * Type 0 becomes a header, type 2 the button-and-spinner row, and any other type a clickable
     * player row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val f: ListItemHolder
        val view: View
        if (viewType != 0) {
            if (viewType != 2) {
                view = LayoutInflater.from(parent.context).inflate(2131558570, parent, false)
                val playerHolder = PlayerViewHolder(view)
                f = playerHolder
                view.setOnClickListener(RowClickHandler(8, this, playerHolder))
            } else {
                view = LayoutInflater.from(parent.context).inflate(2131558572, parent, false)
                f = ButtonProgressHolder(view)
            }
        } else {
            view = LayoutInflater.from(parent.context).inflate(2131558447, parent, false)
            f = TextViewHolder(view)
        }
        return f
    }

    /**
     * Reads the whole box text rather than s, passes it to queryListener for the remote search,
     * filters locally, and returns to the top.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val s1 = this.searchInput.text.toString()
        this.queryListener?.invoke(s1)
        this.applyFilter(s1)
        this.recyclerView.scrollTo(0, 0)
    }

    /**
     * Rows without a path are never treated as invited; otherwise the path must appear in
     * invitedPaths.
     */
    fun isAlreadyInvited(s0: PlayerKey): Boolean {
        val path = s0.usernameKey.path as String?
        if (path == null) {
            return false
        }
        for (s1 in this.invitedPaths) {
            if (s0.usernameKey.path == s1) {
                return true
            }
        }
        return false
    }

    /**
     * Applies only to rows without a path that have a phone. A loose match narrows the candidates,
     * then the phone is parsed using the device locale's country and must equal the stored entry
     * in E.164 form.
     */
    fun isAlreadyTexted(s0: PlayerKey): Boolean {
        val path = s0.usernameKey.path as String?
        if (path != null) {
            return false
        }
        val raw = s0.usernameKey.phone as String? ?: return false
        for (s3 in this.phoneNumbers) {
            if (PhoneMatch.looselyMatches(raw, s3)) {
                try {
                    // If parsing fails, only that candidate is skipped and the loop goes on.
                    val f = PhoneNumberUtil.getInstance().parse(raw, Locale.getDefault().getCountry())
                    val s4 = PhoneNumberUtil.getInstance().format(f, PhoneNumberUtil.PhoneNumberFormat.E164)
                    if (s4 == s3) {
                        return true
                    }
                } catch (_: NumberParseException) {
                }
            }
        }
        return false
    }

    /**
     * Same rule as isAlreadyInvited, but checked against pendingPaths.
     */
    fun isPending(s0: PlayerKey): Boolean {
        val path = s0.usernameKey.path as String?
        if (path == null) {
            return false
        }
        for (s1 in this.pendingPaths) {
            if (s0.usernameKey.path == s1) {
                return true
            }
        }
        return false
    }

    /**
     * Hides the spinner only when nothing is pending: no search flag, no connection fetch, no list
     * load, and contacts done. Any one of these keeps it visible, so every loader calls this when
     * it finishes.
     */
    fun hideProgress() {
        if (this.hasSearched ||
            ConnectionList.fetching ||
            PlayerListRegistry.loading ||
            !this.contactsLoaded
        ) {
            return
        }
        (this.fragment.binding!!.statusView as ProgressBar).visibility = View.INVISIBLE
    }

    /**
     * Keeps the create action, the count label and the search box in step after a selection
     * change; the box is disabled at the limit.
     */
    fun refreshCountAndEnable() {
        this.fragment.updateCreateMenuEnabled()
        this.updateCountLabel()
        this.searchInput.setEnabled(!this.isMaxReached)
    }

    /** Shows the progress indicator while loading; when done it hides as hideProgress allows. */
    fun setLoading(loading: Boolean) {
        if (loading) (this.fragment.binding!!.statusView as ProgressBar).visibility = View.VISIBLE
        else this.hideProgress()
    }

    /** Already invited and pending (declined) entries cannot be toggled. */
    fun isDisabled(s0: PlayerKey): Boolean = this.isAlreadyInvited(s0) || this.isPending(s0)

    /** A row gets its normal look unless it shows an invited, pending or already-texted label. */
    fun canMessage(s0: PlayerKey): Boolean = !this.isDisabled(s0) && !this.isAlreadyTexted(s0)

    fun hasSelection(): Boolean = this.selectedCount() > 0

    /** Group rows show how many of their members are selected, so the lists are rebuilt. */
    fun refreshGroupMembers() {
        this.reapplyFilter()
    }

    /** Collapsed, the search box loses focus and the keyboard goes away. */
    fun setSearchCollapsed(collapsed: Boolean) {
        if (!collapsed) return
        this.searchInput.clearFocus()
        val imm = this.searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(this.searchInput.windowToken, 0)
    }

    /**
     * A path missing from the map, or mapped to an empty list, is not selected.
     */
    fun isSelected(s: String): Boolean {
        val phones = this.invitedPhonesByPath[s]
        return phones != null && !phones.isEmpty()
    }

    /**
     * The clear control shows for any text, including spaces. Blank text restores the unfiltered
     * sections; other text is trimmed and upper-cased before matching.
     */
    fun applyFilter(s: String) {
        this.clearContainer.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
        if (s.isBlank()) {
            this.rebuildLists(false)
            return
        }
        // Example: " @Ann " gives upper "@ANN" and clean "ANN". The contacts section uses upper,
        // so it keeps the "@"; the other NameFilters get clean.
        val upper = s.trim().uppercase(Locale.getDefault())
        val clean = upper.replace("@", "")
        val contactFilter = NameFilter(clean, 19)
        this.matchedContacts = ArrayList(this.contactItems.filter { playerKey ->
            contactFilter.invoke(playerKey) as Boolean
        })
        // Lists match by a plain substring test on the upper-cased list name.
        this.matchedPlayerLists = ArrayList(this.playerListItems.filter { playerKey ->
            (playerKey.nameKey.first as String).uppercase(Locale.getDefault()).contains(upper)
        })
        val favoriteFilter = NameFilter(clean, 19)
        this.matchedFavorites = ArrayList(this.favoriteItems.filter { playerKey ->
            favoriteFilter.invoke(playerKey) as Boolean
        })
        val suggestionFilter = NameFilter(clean, 19)
        this.matchedSuggestions = ArrayList(this.matchedSuggestions.filter { playerKey ->
            suggestionFilter.invoke(playerKey) as Boolean
        })
        val contactsFilter = NameFilter(upper, 19)
        this.searchSuggestions = ArrayList(this.suggestedItems.filter { playerKey ->
            contactsFilter.invoke(playerKey) as Boolean
        })
        this.rebuildResults()
    }

    /**
     * Prunes the matched sections, adds the marker row if needed, and redraws once at the end;
     * both applyFilter and rebuildLists finish here.
     */
    fun rebuildResults() {
        val fv = ArrayList<PlayerKey>()

        // favorites that are not already selected, invited or pending
        for (key3 in this.matchedFavorites) {
            if (!this.isSelected(key3.getKey()) &&
                !this.isAlreadyInvited(key3) &&
                !this.isPending(key3)
            ) {
                fv.add(key3)
            }
        }
        this.matchedFavorites = fv

        // The marker row appears only with no query and no search, when favorites exist but all of
        // them were just pruned.
        val shouldShowFilters = this.searchInput.text
        if ((shouldShowFilters == null || shouldShowFilters.isEmpty()) &&
            !this.hasSearched &&
            this.matchedFavorites.isEmpty() &&
            !this.favoriteItems.isEmpty()
        ) {
            val aNull = SessionDataSource("", "fvindicatemore")
            val bNull = SearchInfo(null as String?, 20, null as String?)
            val favSection = this.matchedFavorites
            val item = PlayerKey()
            item.nameKey = aNull
            item.usernameKey = bNull
            favSection.add(item)
        }

        // Each selected row removes its first equal row from the lists section, or else from the
        // contacts section, so it is not shown twice. Matching uses PlayerKey equality.
        for (contact in this.matchedContacts) {
            val rm = this.matchedPlayerLists.indexOf(contact)
            if (rm != -1) {
                this.matchedPlayerLists.removeAt(rm)
            } else {
                this.searchSuggestions.remove(contact)
            }
        }
        // Rows in seen are removed from matchedSuggestions so they are not repeated there.
        val seen = ArrayList<PlayerKey>()
        seen.addAll(this.matchedContacts)
        seen.addAll(this.matchedFavorites)

        // The signed-in user's document path is added as a bare row, so the user's own entry drops
        // out of the results.
        if (this.firestoreEnabled) {
            val path = if (AuthSession.getInstance().currentUser != null &&
                SignInHelpers.userPath != null
            ) {
                val firestore: FirebaseFirestore = FirestoreProvider.firestore()
                val ref = firestore.document(SignInHelpers.userPath!!)
                ref.path
            } else {
                null
            }
            if (path != null) {
                val a2 = SessionDataSource("", null as String?)
                val b2 = SearchInfo(null as String?, 20, path as String?)
                val user = PlayerKey()
                user.nameKey = a2
                user.usernameKey = b2
                seen.add(user)
            }
        }

        val visiblePreview = ArrayList<PlayerKey>()
        for (value in this.matchedSuggestions) {
            if (seen.indexOf(value) == -1) {
                visiblePreview.add(value)
            }
        }
        this.matchedSuggestions = visiblePreview

        this.notifyDataSetChanged()
    }

    /**
     * Stores the latest hits and posts one refresh task. While hitsPosted is set, later calls only
     * replace hits, so the posted task handles the newest list.
     */
    override fun onHits(hits: List<Any>) {
        this.hits = hits
        if (this.hitsPosted) {
            return
        }
        this.hitsPosted = true
        Handler().post(HitsRefreshTask(this, 4))
    }

    fun reapplyFilter() {
        this.applyFilter(this.searchInput.text.toString())
    }

    /**
     * Sorts the selected rows by how they can be invited. Rows with a path, and the selected
     * members of groups, become known paths. Other rows with a phone become E.164 numbers, and
     * each number is stored in ResultCache with the row's first name part.
     */
    fun sendInvites(forGamePath: String) {
        val list = ArrayList<String>()
        val list1 = ArrayList<String>()
        for (s0 in this.contactItems) {
            val c = s0.usernameKey
            val path = c.path as String?
            if (path != null) {
                list.add(path)
                continue
            }
            if (s0 is PlayerGroupItem) {
                for (playerListEntry in s0.players.playerPaths as List<String>) {
                    if (isSelected(playerListEntry)) {
                        list.add(playerListEntry)
                    }
                }
            } else {
                val number = c.phone as String?
                if (number != null) {
                    try {
                        // Phones that do not parse using the device locale's country are dropped
                        // without notice.
                        val formatted: String = PhoneNumberUtil.getInstance().format(PhoneNumberUtil.getInstance().parse(number, Locale.getDefault().country), PhoneNumberUtil.PhoneNumberFormat.E164)
                        list1.add(formatted)
                        ResultCache.cache[formatted] = s0.nameKey.first as String?
                    }
                    catch (e: NumberParseException) {
                    }
                }
            }
        }
        // Duplicates are removed from both lists, keeping first-seen order.
        val knownPaths = ArrayList(list.distinct())
        val unknownPhones = ArrayList(list1.distinct())
        val pairs = mutableMapOf<String, Any?>(
            "gamePath" to forGamePath,
            "knownInviteePaths" to knownPaths,
            "unknownInviteePhones" to unknownPhones
        )

        // teamId is sent only when it is set.
        val v2 = this.teamId
        if (v2 != null) {
            pairs.put("teamId", v2)
        }
        RequestSender.sendRequest("sendInvites", pairs, "inviterPath", null, SendInvitesCallback(this, 1), SendInvitesCallback(this, 2))
    }

    /**
     * The search stack is built first, then the views are wired, then the loads start. The spinner
     * is shown before any loader can call hideProgress.
     */
    init {
        val clientHolder = ArrayUtils.createClient(AppIdentifier(), SearchKey("YOUR_SEARCH_API_KEY"))
        val indexRef = IndexRef("allusers")
        val client = clientHolder.transport
        val index = UserIndex(client, indexRef)
        this.playerSearch = SearchController(index)
        val queryModel = QueryModel(12)
        val debouncer = Debouncer()
        val queryConnection = QueryConnection(queryModel, this.playerSearch, SearchMode.IfBlank, debouncer)
        this.searchPipeline = GestureHelper(28)
        this.recyclerView.setAdapter(this)
        val activity = this.fragment.requireActivity()
        // 1 is LinearLayoutManager.VERTICAL.
        this.recyclerView.setLayoutManager(LinearLayoutManager(activity, 1, false))
        this.searchInput.addTextChangedListener(this)
        this.searchInput.setOnEditorActionListener(EditorActionDispatcher(this, 1))
        this.clearContainer.setOnClickListener(ClickDispatcher(this, 13))
        this.refreshLayout.setOnRefreshListener(RefreshDispatcher(this, 27))
        (this.fragment.binding!!.statusView as ProgressBar).setVisibility(View.VISIBLE)
        // Only PickerMode.ALL reads device contacts; other modes mark contacts as loaded at once
        // so the spinner is not held.
        if (selectionType == PickerMode.ALL) {
            this.loadContacts()
        } else {
            this.contactsLoaded = true
        }

        val s = UnsetMarker.DEFAULT
        searchPipeline.addListener(HitsConnectionView(playerSearch, this, s))
        searchPipeline.addListener(SearchObserver(queryModel, this))

        val sendCallback = SendInvitesCallback(this, 0)
        playerSearch.loading.listeners.add(sendCallback)
        queryConnection.start()

        // Favorites load before the event registration; later updates come through onResult.
        this.loadFavorites()
        EventRegistry.register(this, EventType.FAVORITES_UPDATED)
        ConnectionList.loadConnections(true)
        // PLAYERS_ONLY leaves out the player-lists section and its event.
        if (selectionType != PickerMode.PLAYERS_ONLY) {
            this.loadMyLists()
            EventRegistry.register(this, EventType.MY_LISTS_LOADED)
            PlayerListRegistry.loadPlayerList()
        }
        // The loads above may already have hidden the spinner through hideProgress, so it is shown
        // again while a fetch or list load is still running.
        if (ConnectionList.fetching || PlayerListRegistry.loading) {
            (this.fragment.binding!!.statusView as ProgressBar).setVisibility(View.VISIBLE)
        }
    }

    companion object {
        /**
         * Gives the rows a section takes up: zero when empty, otherwise size plus header. Example:
         * three items take 4 rows.
         */
        fun countWithHeader(list: ArrayList<*>): Int {
            return if (!list.isEmpty()) list.size + 1 else 0
        }
    }

}
