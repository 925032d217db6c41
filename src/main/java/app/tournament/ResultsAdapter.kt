/*
 * RecyclerView adapter for ExploreFragment with two modes, chosen by variant. Mode 0 lists
 * lessonDisplays and adds one extra row when the list is empty. The other mode shows
 * gamesPlaceholder, then placesPlaceholder, then searchResults as one run of positions.
 * getItemViewType maps each position to a view type, onCreateViewHolder picks the layout and
 * holder for that type, and onBindViewHolder fills the holder from the owner's lists. All three
 * must agree on the same position layout.
 */
package app.tournament

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.A_2
import androidx.recyclerview.widget.RecyclerView
import com.kg.torvevik.R
import app.jalrivik.BaseViewHolder
import app.jalrivik.PlayerButtonsHolder
import app.model2.PlayerProfile
import app.text.StringFormatter
import app.ui.listeners.ClickDispatcher
import kotlin.math.max

class ResultsAdapter(private val owner: ExploreFragment, private val variant: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        when (variant) {
            0 -> {
                // An empty list still yields one row, which getItemViewType turns into the empty
                // or buttons row.
                if (owner.lessonDisplays.isEmpty()) {
                    return 1
                }
                return owner.lessonDisplays.size
            }
            else -> {
                // Example: 2 games, 3 places and 4 search results give 9 rows. With nothing at all
                // there is still 1 row, for the "..." or "No results found" text.
                val placeCount = owner.gamesPlaceholder.size + owner.placesPlaceholder.size

                return max(1, owner.searchResults.size + placeCount)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        when (variant) {
            0 -> {
                // Only positions past the list reach this check. With an empty list and hasMore
                // false, position 0 gets type 2, the row with the "Submit one" button.
                if (position >= owner.lessonDisplays.size) {
                    return if (owner.hasMore) 1 else 2
                }
            }
            else -> {
                // With 2 games and 3 places, positions 0–1 and 5 onward are type 1
                // (ListItemHolder) and positions 2–4 are type 0 (PlayerRowViewHolder). With all
                // lists empty, position 0 ≥ 0 also gives type 1.
                if (position < owner.gamesPlaceholder.size
                    || position >= owner.gamesPlaceholder.size + owner.placesPlaceholder.size) {
                    return 1
                }
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (variant) {
            0 -> {
                val bvh = holder as BaseViewHolder
                // Holders are recycled, so reset runs before each bind.
                bvh.reset()
                bvh.startPos = position
                if (bvh is PlayerButtonsHolder) {
                    bvh.label.text = "No nearby lessons or leagues."
                    bvh.leftButton.text = "Submit one"
                    bvh.rightButton.visibility = View.GONE
                    bvh.leftButton.setOnClickListener(LocationPickerClickListener2(owner, 7))
                } else if (bvh is PlayerViewHolder7) {
                    // Skips binding when the position lies outside the list.
                    if (position in owner.lessonDisplays.indices) {
                        ExploreFragment.bindPlaceRow(owner, bvh, owner.lessonDisplays[position])
                    }
                }
            }
            else -> {
                val ivh = holder as BaseViewHolder
                ivh.reset()
                if (ivh is ListItemHolder) {
                    // The placeholder text shows only when both games and search results are
                    // empty; "..." appears while a search is pending or places are active.
                    if (owner.gamesPlaceholder.isEmpty() && owner.searchResults.isEmpty()) {
                        if (owner.searchPending || owner.placesActive) {
                            ivh.title.text = "..."
                        } else {
                            ivh.title.text = "No results found"
                        }
                    } else {
                        ivh.startPos = position

                        if (position < owner.gamesPlaceholder.size) {
                            ivh.title.text = owner.gamesPlaceholder[position].name
                            ivh.subtitle.text = owner.gamesPlaceholder[position].region
                            ivh.icon.visibility = View.VISIBLE
                        } else {
                            // Search results come after both placeholder groups. With 2 games and
                            // 3 places, position 6 maps to search index 1.
                            val index = position - owner.gamesPlaceholder.size - owner.placesPlaceholder.size
                            if (index in owner.searchResults.indices) {
                                ivh.title.text = owner.searchResults[index].getPrimaryText(null)
                                ivh.subtitle.text = owner.searchResults[index].getSecondaryText(null)
                            }
                        }
                    }
                } else if (ivh is PlayerRowViewHolder) {
                    ivh.startPos = position

                    // Places come after the games. With 2 games, position 2 is place 0.
                    val index = position - owner.gamesPlaceholder.size

                    if (index in owner.placesPlaceholder.indices) {
                        val place = owner.placesPlaceholder[index]

                        val profile = PlayerProfile()
                        profile.name = place.name
                        profile.username = place.username
                        profile.path = "players/${place.objectID}"

                        // Organizations use the "organizations/" path in place of "players/".
                        if (place.org == true) {
                            profile.path = "organizations/${place.objectID}"
                        }

                        ivh.avatar.setImageDrawable(null)
                        ivh.avatar.visibility = View.VISIBLE

                        ivh.nameView.text = profile.name
                        ivh.detailView.text = StringFormatter.concat("@", profile.username)

                        ivh.avatar.setImageDrawable(null)
                        ivh.avatar.visibility = View.VISIBLE
                        // The image is cleared first so a recycled row does not keep the previous
                        // avatar while the new one loads.
                        profile.bindToImageView(ivh.avatar, true)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bvh: BaseViewHolder

        when (variant) {
            0 -> {
                if (viewType == 0) {
                    val v = A_2.g(parent, R.layout.item_player_row8, parent, false)
                    bvh = PlayerViewHolder7(v)
                    // The listener gets the holder, whose startPos is set on each bind.
                    v.setOnClickListener(LessonPlaceClickListener(owner, bvh, 1))
                } else if (viewType == 1) {
                    val v = A_2.g(parent, R.layout.item_empty_state2, parent, false)
                    bvh = BaseViewHolder(v)
                } else {
                    val v = A_2.g(parent, R.layout.item_player_buttons, parent, false)
                    bvh = PlayerButtonsHolder(v)
                }
            }
            else -> {
                if (viewType == 0) {
                    val v = A_2.g(parent, R.layout.item_player_row2, parent, false)
                    bvh = PlayerRowViewHolder(v)

                    // Place rows and list rows pass different codes to ClickDispatcher, along with
                    // the holder.
                    v.setOnClickListener(ClickDispatcher(15, owner, bvh))
                } else {
                    val v = A_2.g(parent, R.layout.item_image_list, parent, false)
                    bvh = ListItemHolder(v)

                    v.setOnClickListener(ClickDispatcher(16, owner, bvh))
                }
            }
        }

        return bvh
    }
}
