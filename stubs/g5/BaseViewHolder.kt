// Stand-in for a renamed Google Maps item with a title: the same holder as f_2 under another name.
package g5

typealias BaseViewHolder = f_2
