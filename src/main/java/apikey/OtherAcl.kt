/*
 * An Acl holding any raw string, where equality and hash code depend only on raw, and only another
 * OtherAcl can compare equal.
 */
package apikey

public class OtherAcl(override val raw: String) : Acl(raw) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherAcl) return false

        if (this.raw != other.raw) return false

        return true
    }

    override fun hashCode(): Int {
        return raw.hashCode()
    }

    override fun toString(): String {
        return "Other(raw=$raw)"
    }
}
