package app.model2

/** A document field map, as Firestore hands it out and as the models write it back. */
typealias DataDic = Map<String, Any?>

/** A list of field maps, such as the set configs of a pool or a match. */
typealias DataDicList = List<DataDic>

/** The field map a Match is read from. */
typealias IDic = Map<String, Any?>
