// Stand-in for the receiver scope of a lowered Compose callback; the callers only cast to it.
package scopes

interface ReceiverScope
