// Stand-ins for a renamed status holder and its states: setStatus puts it back to INITIAL.
package status

enum class Status { INITIAL }

interface StatusHolder {
    fun setStatus(status: Status)
}
