// Stand-in for a renamed footer row state; nothing reads its members.
package footer

open class FooterState
