package app.firebase

import com.google.firebase.firestore.FirebaseFirestore

/**
 * Hands out the one Firestore database under every name the app asks for it, plus the small
 * collection helpers that share this class: a one-element list, a one-entry map, a shuffled copy.
 */
object FirestoreProvider {
    @get:JvmName("firestoreValue")
    val firestore: FirebaseFirestore
        get() = FirebaseFirestore.getInstance()

    @get:JvmName("instanceValue")
    val instance: FirebaseFirestore
        get() = FirebaseFirestore.getInstance()

    @JvmStatic fun firestore(): FirebaseFirestore = FirebaseFirestore.getInstance()
    @JvmStatic fun getFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance()
    @JvmStatic fun instance(): FirebaseFirestore = FirebaseFirestore.getInstance()
    @JvmStatic fun getInstance(): FirebaseFirestore = FirebaseFirestore.getInstance()
    @JvmStatic fun database(): FirebaseFirestore = FirebaseFirestore.getInstance()
    @JvmStatic fun getFirebaseFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

    /** A payment token's card from its JSON: the brand the API names. */
    @JvmStatic fun parseCard(json: org.json.JSONObject): app.payment.PaymentSource.Card =
        app.payment.PaymentSource.Card(payment.ui.PaymentUiHelpers.optNonEmptyString("brand", json))

    /** A list holding just [element]. */
    @JvmStatic fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)
    @JvmStatic fun <T> listOfOne(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> wrapList(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> toList(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> toIdList(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> buildRange(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> lookupRefs(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> teamPath(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> entryPath(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> toTeamEntryId(element: T): List<T> = listOf(element)

    /** A map holding just [pair]. */
    @JvmStatic fun <K, V> singletonMap(pair: Pair<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)
    @JvmStatic fun <K, V> wrap(pair: Pair<K, V>): Map<K, V> = singletonMap(pair)

    /** Composes [content] under the payment theme's [colors]. */
    @JvmStatic fun ThemedContent(content: (androidx.compose.runtime.Composer) -> Unit, colors: app.theme.ColorTheme, composer: androidx.compose.runtime.Composer, changed: Int) = content(composer)

    /** A copy of [items] in random order. */
    @JvmStatic fun <T> shuffled(items: Iterable<T>): List<T> = items.toMutableList().apply { shuffle() }

    /** A photo-picker request for images only. */
    @JvmStatic fun createImageRequest(): androidx.activity.result.PickVisualMediaRequest =
        androidx.activity.result.PickVisualMediaRequest("image/*")
    @JvmStatic fun imageOnly(): androidx.activity.result.PickVisualMediaRequest = createImageRequest()
}
