// Stand-in for a renamed picker state; nothing reads its members.
package picking

open class PickerState
