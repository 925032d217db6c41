// Stand-in for the item a selection callback receives after haptic feedback.
package app.model

interface Item
