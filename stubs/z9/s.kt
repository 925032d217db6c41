// Stands in for Financial Connections' analytics tracker: a tracks an event. Nothing is sent.
package z9

interface s {
    fun a(event: m_2)
}
