// Stand-in for the obfuscated ItemTouchHelper; g attaches it to a RecyclerView.
package androidx.recyclerview.widget

class J_2(callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback) {
    fun g(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)
}
