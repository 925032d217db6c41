package lookup

/** Keeps the shared 91-entry float table once floatTable() has made it. */
object FloatCache {
    var table: FloatArray? = null
}
