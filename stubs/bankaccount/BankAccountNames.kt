// Stands in for renamed payment sheet bank-account collection pieces: the collector (its
// configuration - whether instant debits are on, and the caller's identifier - and the launcher
// registered for it), and the lifecycle listener it is bound to.
package bankaccount

interface CollectorConfig {
    val instantDebits: Boolean
    val identifier: Any?
}

interface Collector {
    val config: CollectorConfig
    var launcher: Any?
}

interface Listener
