// Stand-in for OneSignal's obfuscated outcome event parameters, sent with an outcome: a plain
// stand-in.
package notify.channel

interface AnalyticsEvent
