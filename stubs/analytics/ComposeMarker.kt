// Stands in for a renamed library JSON parser interface: parses an object into a model.
package analytics

import org.json.JSONObject

interface ComposeMarker {
    fun parse(json: JSONObject): Any?
}
