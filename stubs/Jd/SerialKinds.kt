// Stand-ins for obfuscated kotlinx.serialization serial kinds as the lowered descriptors read them:
// c_2.r the sealed polymorphic kind, m_2.t and l.q the enum kind (the served kinds).
package Jd

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind

object c_2 {
    @JvmField val r: SerialKind = PolymorphicKind.SEALED
}

object m_2 {
    @JvmField val t: SerialKind = SerialKind.ENUM
}

object l {
    @JvmField val q: SerialKind = SerialKind.ENUM
}
