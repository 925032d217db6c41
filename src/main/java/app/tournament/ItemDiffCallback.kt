package app.tournament

import androidx.recyclerview.widget.DiffUtil

object ItemDiffCallback: DiffUtil.ItemCallback<ListItem>()
{
    override fun areItemsTheSame(item1: ListItem, item2: ListItem): Boolean
    {
        // Items of different kinds never match; within a kind the key is path, text or extra, and
        // other kinds always match.
        return if(item1.kind != item2.kind)
        {
            false
        }
        else when(item2.kind)
        {
            ItemKind.PLAYER -> item2.player?.path == item1.player?.path
            ItemKind.TEXT -> item2.text == item1.text
            ItemKind.DATE -> item2.extra == item1.extra
            else -> true
        }
    }

    override fun areContentsTheSame(oldItem: ListItem,
                                    newItem: ListItem): Boolean
    {
        // ListItem has no equals, so this compares identity: the fresh items of each
        // updateTableAdapter list count as changed and matched rows are rebound.
        return oldItem == newItem
    }
}
