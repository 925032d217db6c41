// Stand-in for OneSignal's obfuscated outcome-events service (sends outcome events to its server):
// a plain stand-in.
package app.callbacks

interface OutcomeCallback
