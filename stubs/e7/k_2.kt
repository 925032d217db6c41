// Stands in for the obfuscated reference delegate SequenceTracker builds from itself and the
// store's parameters; nothing here calls it.
package e7

import app.health.SequenceTracker

class k_2(val tracker: SequenceTracker, val params: ad.c_2?)
