// Stands in for a renamed pane bullet as its renderer takes it: title, body and icon.
package bullets

import values.IconSource
import values.TextSource

class BulletModel(@JvmField val title: TextSource?, @JvmField val body: TextSource?, @JvmField val icon: IconSource?)
