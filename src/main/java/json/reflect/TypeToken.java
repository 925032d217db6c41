/*
 * Wraps a reflective Type in canonical form with its raw class and a precomputed hash, so tokens
 * compare by type structure through TypeUtils.
 */
package json.reflect;

import types.TypeUtils;

import java.lang.reflect.Type;
import java.util.Objects;

public final class TypeToken {

    public final Type type;
    public final Class rawType;
    public final int typeHash;

    public TypeToken(Type type) {
        // requireNonNull throws NullPointerException for null; rawType and typeHash are both
        // derived from the canonical type.
        this.type = TypeUtils.canonicalize(Objects.requireNonNull(type));
        this.rawType = TypeUtils.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object typeToken) {
        return (typeToken instanceof TypeToken) &&
                (TypeUtils.areEqual(this.type,
                        ((TypeToken) typeToken).type));
    }

    @Override
    public final int hashCode() {
        return typeHash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeName(this.type);
    }
}
