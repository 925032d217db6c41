/*
 * Lists player profiles whose paths arrive in the fragment arguments, together with a header for
 * one other player and a connection. onCreate reads the arguments, onCreateView binds the layout,
 * and onViewCreated sets up the list and header and requests the first page. loadNextPage asks
 * PlayerRepository for up to pageSize paths at a time, counts open requests in inFlight and starts
 * no page while any are open. binding exists only between onCreateView and onDestroyView, and
 * tableView reads it.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.x_2
import app.jalrivik.PlayerRepository
import app.binding.ListPanelBinding
import app.model2.PlayerConnection
import app.model2.PlayerProfile
import com.kg.torvevik.PlayerImageView
import app.views.ViewLookup

class MutualsFragment : BaseFragment3() {
   
    lateinit var connection: PlayerConnection
    lateinit var otherPlayer: PlayerProfile
    lateinit var mutualsPlayerPaths: ArrayList<String>
    
    // Pagination state
    var nextIndex = 0
    val pageSize = 25
    var loading = false
    
    // Loading
    val loadedPaths = ArrayList<String>()
    /**
     * loadNextPage only raises this count, so whatever finishes a fetch has to lower it again or
     * no further page can start.
     */
    var inFlight = 0
    val pathCache = LinkedHashMap<String, PlayerProfile>()
    /** The loaded mutual players in path order; the list shows these. */
    val mutuals = ArrayList<PlayerProfile>()
    
    override val title: String = "Mutuals"
    
    var binding: ListPanelBinding? = null
    
    val tableView: RecyclerView
        get() = binding!!.footerView as RecyclerView
    
    
    fun loadNextPage() {
        if (nextIndex == -1) return
        if (inFlight > 0) return
        
        // Example with 60 paths: calls start at 0, 25 and 50, and the third requests 50 to 59,
        // reaches i = 60, sets -1 and returns. With exactly 50 paths the second call leaves
        // nextIndex at 50, and only a third call finds index 50 out of range, sets -1 and requests
        // nothing.
        val endIndex = nextIndex + pageSize
        
        for (i in nextIndex until endIndex) {
            if (i >= mutualsPlayerPaths.size) {
                // -1 marks that every path has been requested
                nextIndex = -1
                return
            }
            inFlight++
            val playerPath = mutualsPlayerPaths[i]
            
            PlayerRepository.fetchPlayer(playerPath, CallbackLambda(2, this, playerPath))
        }
        
        nextIndex += pageSize
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three argument keys must be present; a missing one makes the !! throw
        // NullPointerException during onCreate.
        connection = arguments?.getParcelable("BV_CNXN")!!
        otherPlayer = arguments?.getParcelable("BV_OPLYR")!!
        mutualsPlayerPaths = arguments?.getStringArrayList("BV_MPP")!!
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        val view = inflater.inflate(2131558484, container, false)
        // Binds the layout's views; the id of the first missing one is reported
        var missingId = 2131362270
        if (ViewLookup.findChild(view, 2131362270) != null) {
            missingId = 2131362843
            val firstLabel = ViewLookup.findChild(view, 2131362843) as TextView?
            if (firstLabel != null) {
                missingId = 2131362885
                val playerImage = ViewLookup.findChild(view, 2131362885) as PlayerImageView?
                if (playerImage != null) {
                    missingId = 2131362886
                    val secondLabel = ViewLookup.findChild(view, 2131362886) as TextView?
                    if (secondLabel != null) {
                        missingId = 2131362887
                        val thirdLabel = ViewLookup.findChild(view, 2131362887) as TextView?
                        if (thirdLabel != null) {
                            missingId = 2131363276
                            val list = ViewLookup.findChild(view, 2131363276) as RecyclerView?
                            if (list != null) {
                                missingId = 2131363330
                                if ((ViewLookup.findChild(view, 2131363330) as TextView?) != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    val layout = view as ConstraintLayout
                                    binding = ListPanelBinding(layout, firstLabel, playerImage, secondLabel, thirdLabel, list)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, tableView and the binding!! reads throw until the next onCreateView.
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // tableView reads binding, so this setup needs onCreateView to have succeeded.
        tableView.adapter = TournamentListAdapter(this, 3)
        tableView.layoutManager = LinearLayoutManager(activity)
        tableView.addOnScrollListener(x_2(this, 1))
        
        otherPlayer.bindToImageView(binding!!.primaryView as PlayerImageView, true)
        (binding!!.tertiaryView as TextView).text = otherPlayer.name
        (binding!!.headerView as TextView).text = "@${otherPlayer.username}"
        
        // Example: a count of 1 gives "You have attended 1 event together"; 0 or 2 give "events".
        val plural = if (connection.gamesPlayedTogether == 1) "event" else "events"
        (binding!!.secondaryView as TextView).text = "You have attended ${connection.gamesPlayedTogether} $plural together"
        
        // Requests the first page, up to 25 paths.
        loadNextPage()
    }
}
