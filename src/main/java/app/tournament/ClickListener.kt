package app.tournament

import android.content.Intent
import android.net.Uri
import android.view.View
import com.kg.torvevik.ui.SubmitDesignatedLocationActivity

/**
 * The court details' buttons: kind 0 (suggest edit) opens the location form with the court (result
 * read in onActivityResult, request code 10); the other kinds open the court in a maps app.
 */
class ClickListener(private val fragment: LocationDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val location = fragment.designatedLocation
        if (kind == 0) {
            val intent = Intent(fragment.requireContext(), SubmitDesignatedLocationActivity::class.java)
            intent.putExtra("BV_DLOC", location)
            fragment.startActivityForResult(intent, 10)
            return
        }
        val geo = Uri.parse("geo:${location.latitude},${location.longitude}?q=${location.latitude},${location.longitude}(${Uri.encode(location.name ?: "")})")
        fragment.startActivity(Intent(Intent.ACTION_VIEW, geo))
    }
}
