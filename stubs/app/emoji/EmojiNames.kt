// Stands in for renamed emoji-picker pieces under app.emoji: the clicked view and the picked emoji
// item (handed on to the served EmojiViewItem).
package app.emoji

typealias EmojiGrid = android.view.View
typealias EmojiItem = androidx.emoji2.emojipicker.EmojiViewItem
