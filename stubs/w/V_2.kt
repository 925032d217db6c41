// Stand-in for an obfuscated array map: hands on to androidx.collection.SimpleArrayMap.
package w

import androidx.collection.SimpleArrayMap

class V_2<K, V>(capacity: Int) : SimpleArrayMap<K, V>(capacity)
