package collectionutils

/** The list and collection helpers under the names the task dispatcher uses. */
typealias ListHelpers = app.util2.ListUtils2
typealias CollectionHelpers = app.util2.CollectionUtils
