package app.tournament

/** Whether seeding may be edited (argument BV_SEED_EDIT_TYPE). */
enum class EditType(val code: Int) {
    None(0),
    FullEdit(1);

    companion object {
        @JvmField val byValue: Map<Int, EditType> = entries.associateBy { it.code }
    }
}
