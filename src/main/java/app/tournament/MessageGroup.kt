package app.tournament

/** A run of grouped @volleybot messages (their ids) and the header that stands for them. */
class MessageGroup {
    val players = ArrayList<String>()
    var header: GroupHeaderView? = null
}
