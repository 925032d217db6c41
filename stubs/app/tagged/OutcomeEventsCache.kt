// Stand-in for OneSignal's obfuscated outcome-events cache (the stored outcome events): a plain
// stand-in.
package app.tagged

interface OutcomeEventsCache
