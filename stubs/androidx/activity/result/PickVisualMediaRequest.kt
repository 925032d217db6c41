// Stand-in for PickVisualMediaRequest of androidx.activity 1.7 (the served activity 1.3.1 lacks
// it): the media type a photo pick asks for.
package androidx.activity.result

class PickVisualMediaRequest(val mediaType: String = "image/*")
