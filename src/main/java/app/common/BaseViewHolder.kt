/*
 * Gives RecyclerView's ViewHolder a short name within this package.
 */
package app.common

typealias BaseViewHolder = androidx.recyclerview.widget.RecyclerView.ViewHolder
