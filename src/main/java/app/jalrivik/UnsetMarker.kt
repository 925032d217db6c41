package app.jalrivik

import app.forms.GameHost
import com.algolia.search.model.response.ResponseSearch

/** The invite list's presenter of user search results: a response's hits read as players. */
object UnsetMarker {
    val DEFAULT: (ResponseSearch) -> List<AgPlayerHitModel> = { response ->
        GameHost.decodeList(response.hits, AgPlayerHitModelSerializer)
    }
}
