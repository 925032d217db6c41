// Stand-in for Cloud Firestore (firebase-firestore, not served): field values, field paths, set
// options, and how the in-memory database stores, compares and maps values.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Date

abstract class FieldValue {
    companion object {
        @JvmStatic fun delete(): FieldValue = DeleteValue
        @JvmStatic fun serverTimestamp(): FieldValue = ServerTimestampValue
        @JvmStatic fun increment(l: Long): FieldValue = IncrementValue(l)
        @JvmStatic fun increment(d: Double): FieldValue = IncrementValue(d)
        @JvmStatic fun arrayUnion(vararg elements: Any?): FieldValue = ArrayUnionValue(elements.toList())
        @JvmStatic fun arrayRemove(vararg elements: Any?): FieldValue = ArrayRemoveValue(elements.toList())
    }
}

object DeleteValue : FieldValue()
object ServerTimestampValue : FieldValue()
class IncrementValue(val operand: Number) : FieldValue()
class ArrayUnionValue(val elements: List<Any?>) : FieldValue()
class ArrayRemoveValue(val elements: List<Any?>) : FieldValue()

class FieldPath private constructor(val segments: List<String>) {
    /** Obfuscated name of the segments. */
    val a: List<String> get() = segments

    override fun equals(other: Any?) = other is FieldPath && other.segments == segments
    override fun hashCode() = segments.hashCode()
    override fun toString() = segments.joinToString(".")

    companion object {
        @JvmStatic fun of(vararg fieldNames: String): FieldPath = FieldPath(fieldNames.toList())
        @JvmStatic fun a(vararg fieldNames: String): FieldPath = of(*fieldNames)
        @JvmStatic fun documentId(): FieldPath = FieldPath(listOf("__name__"))
        // Splits on dots with no checks, so "a..b" yields an empty segment. Firestore rejects
        // empty segments and leading or trailing dots.
        @JvmStatic fun parse(dotted: String): FieldPath = FieldPath(dotted.split('.'))
    }
}

class SetOptions private constructor(val merge: Boolean, val fields: List<FieldPath>?) {
    companion object {
        @JvmField val MERGE = SetOptions(true, null)
        /** Obfuscated name of MERGE. */
        @JvmField val c = MERGE
        @JvmStatic fun merge(): SetOptions = MERGE
        @JvmStatic fun mergeFields(vararg fields: String) = SetOptions(true, fields.map { FieldPath.parse(it) })
        @JvmStatic fun mergeFields(fields: List<String>) = SetOptions(true, fields.map { FieldPath.parse(it) })
        @JvmField val OVERWRITE = SetOptions(false, null)
    }
}

/**
 * The coordinates are not range-checked here. Firestore rejects a latitude outside -90..90 or a
 * longitude outside -180..180.
 */
class GeoPoint(val latitude: Double, val longitude: Double) : Comparable<GeoPoint> {
    override fun compareTo(other: GeoPoint) = compareValuesBy(this, other, { it.latitude }, { it.longitude })
    override fun equals(other: Any?) = other is GeoPoint && other.latitude == latitude && other.longitude == longitude
    override fun hashCode() = latitude.hashCode() * 31 + longitude.hashCode()
    override fun toString() = "GeoPoint { latitude=$latitude, longitude=$longitude }"
}

class Blob private constructor(private val bytes: ByteArray) {
    fun toBytes(): ByteArray = bytes.copyOf()
    override fun equals(other: Any?) = other is Blob && other.bytes.contentEquals(bytes)
    override fun hashCode() = bytes.contentHashCode()
    companion object {
        @JvmStatic fun fromBytes(bytes: ByteArray) = Blob(bytes.copyOf())
    }
}

/** How values are stored (the forms real Firestore hands back), compared and mapped to classes. */
object Values {
    /** Stored form: whole numbers as Long, other numbers as Double, dates as Timestamp, plain objects as maps. */
    fun store(v: Any?): Any? = when (v) {
        // Char values, object arrays and non-string map keys are converted here. Firestore's
        // mapper rejects all three.
        null, is String, is Boolean, is Long, is Double, is Timestamp, is DocumentReference,
        is GeoPoint, is Blob, is FieldValue -> v
        is Int, is Short, is Byte -> (v as Number).toLong()
        is Float -> v.toDouble()
        is Number -> v.toDouble()
        is Date -> Timestamp(v)
        is Char -> v.toString()
        is Enum<*> -> v.name
        is ByteArray -> Blob.fromBytes(v)
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> v.forEach { (k, x) -> m[k.toString()] = store(x) } }
        is Iterable<*> -> v.mapTo(ArrayList()) { store(it) }
        is Array<*> -> v.mapTo(ArrayList()) { store(it) }
        else -> beanToMap(v)
    }

    fun copy(v: Any?): Any? = when (v) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> v.forEach { (k, x) -> m[k.toString()] = copy(x) } }
        is List<*> -> v.mapTo(ArrayList()) { copy(it) }
        else -> v
    }

    /** Resolves a FieldValue sentinel against the current value of its field. */
    fun transform(current: Any?, v: Any?): Any? = when (v) {
        is ServerTimestampValue -> Timestamp.now()
        is IncrementValue -> {
            val op = v.operand
            // Long plus Long wraps around on overflow here, while Firestore's increment clamps at
            // the Long limits.
            if (current is Long && (op is Long || op is Int)) current + op.toLong()
            else if (current is Number) current.toDouble() + op.toDouble()
            else if (op is Long || op is Int) op.toLong() else op.toDouble()
        }
        is ArrayUnionValue -> {
            val list = (current as? List<*>)?.let { ArrayList(it) } ?: ArrayList()
            for (e in v.elements) { val s = store(e); if (list.none { equal(it, s) }) list.add(s) }
            list
        }
        is ArrayRemoveValue -> {
            val rm = v.elements.map { store(it) }
            ((current as? List<*>) ?: emptyList<Any?>()).filter { x -> rm.none { equal(it, x) } }.toMutableList()
        }
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m ->
            v.forEach { (k, x) -> if (x !is DeleteValue) m[k.toString()] = transform((current as? Map<*, *>)?.get(k), x) }
        }
        is List<*> -> v.map { transform(null, it) }
        else -> v
    }

    fun getPath(data: Map<String, Any?>?, path: List<String>): Any? {
        var cur: Any? = data
        for (seg in path) cur = (cur as? Map<*, *>)?.get(seg) ?: return null
        return cur
    }

    fun hasPath(data: Map<String, Any?>?, path: List<String>): Boolean {
        var cur: Any? = data
        for (seg in path) {
            val m = cur as? Map<*, *> ?: return false
            if (!m.containsKey(seg)) return false
            cur = m[seg]
        }
        return true
    }

    /** Writes one (already stored) value at a field path, creating maps on the way; DeleteValue removes it. */
    @Suppress("UNCHECKED_CAST")
    fun setPath(data: MutableMap<String, Any?>, path: List<String>, value: Any?) {
        var cur = data
        for (seg in path.dropLast(1)) {
            val next = cur[seg] as? MutableMap<String, Any?> ?: LinkedHashMap<String, Any?>().also { cur[seg] = it }
            cur = next
        }
        val last = path.last()
        if (value is DeleteValue) cur.remove(last) else cur[last] = transform(cur[last], value)
    }

    /** Merges a map into data: nested maps merge, other values replace. */
    @Suppress("UNCHECKED_CAST")
    fun merge(data: MutableMap<String, Any?>, src: Map<String, Any?>) {
        for ((k, v) in src) {
            val old = data[k]
            if (v is Map<*, *> && old is MutableMap<*, *>) merge(old as MutableMap<String, Any?>, v as Map<String, Any?>)
            else setPath(data, listOf(k), v)
        }
    }

    private fun rank(v: Any?): Int = when (v) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is Blob -> 5
        is DocumentReference -> 6
        is GeoPoint -> 7
        is List<*> -> 8
        is Map<*, *> -> 9
        else -> 10
    }

    /** Firestore's order: null, booleans, numbers, timestamps, strings, bytes, references, geo points, arrays, maps. */
    fun compare(a: Any?, b: Any?): Int {
        val ra = rank(a); val rb = rank(b)
        if (ra != rb) return ra.compareTo(rb)
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> {
                b as Number
                // NaN sorts above every number here, because Double.compareTo puts it last.
                // Firestore orders NaN before all other numbers.
                if (a is Long && b is Long) a.compareTo(b) else a.toDouble().compareTo(b.toDouble())
            }
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is Blob -> compareLists(a.toBytes().map { it.toInt() and 255 }, (b as Blob).toBytes().map { it.toInt() and 255 })
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is GeoPoint -> a.compareTo(b as GeoPoint)
            is List<*> -> compareLists(a, b as List<*>)
            is Map<*, *> -> compareLists(a.entries.sortedBy { it.key.toString() }.flatMap { listOf(it.key, it.value) },
                (b as Map<*, *>).entries.sortedBy { it.key.toString() }.flatMap { listOf(it.key, it.value) })
            else -> 0
        }
    }

    private fun compareLists(a: List<*>, b: List<*>): Int {
        for (i in 0 until minOf(a.size, b.size)) { val c = compare(a[i], b[i]); if (c != 0) return c }
        return a.size.compareTo(b.size)
    }

    fun equal(a: Any?, b: Any?): Boolean = rank(a) == rank(b) && compare(a, b) == 0

    private fun beanToMap(o: Any): Map<String, Any?> {
        val m = LinkedHashMap<String, Any?>()
        for (meth in o.javaClass.methods) {
            if (meth.parameterCount != 0 || Modifier.isStatic(meth.modifiers) || meth.declaringClass == Any::class.java) continue
            val n = meth.name
            val name = when {
                n.startsWith("get") && n.length > 3 && n != "getClass" -> n.substring(3)
                n.startsWith("is") && n.length > 2 && (meth.returnType == Boolean::class.javaPrimitiveType || meth.returnType == Boolean::class.javaObjectType) -> n.substring(2)
                else -> continue
            }.replaceFirstChar { it.lowercaseChar() }
            // A getter that throws is stored as null here instead of failing the write.
            m[name] = store(runCatching { meth.invoke(o) }.getOrNull())
        }
        return m
    }

    /** Maps stored fields onto a new instance of cls: through its setters, else its fields. */
    fun <T> toObject(data: Map<String, Any?>, cls: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        if (Map::class.java.isAssignableFrom(cls)) return LinkedHashMap(data) as T
        val ctor = cls.getDeclaredConstructor().also { it.isAccessible = true }
        val obj = ctor.newInstance()
        for ((k, v) in data) {
            val cap = k.replaceFirstChar { it.uppercaseChar() }
            val setter: Method? = cls.methods.firstOrNull { it.parameterCount == 1 && (it.name == "set$cap" || it.name == "set${cap.removePrefix("Is")}") }
            if (setter != null) {
                // A failed conversion or setter call is silently skipped here, where Firestore's
                // mapper throws.
                runCatching { setter.invoke(obj, convert(v, setter.parameterTypes[0])) }
                continue
            }
            // Private fields are also set here, while Firestore's mapper writes only public
            // fields.
            val field = findField(cls, k) ?: continue
            runCatching { field.isAccessible = true; field.set(obj, convert(v, field.type)) }
        }
        return obj
    }

    private fun findField(cls: Class<*>, name: String): Field? {
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java) {
            c.declaredFields.firstOrNull { it.name == name && !Modifier.isStatic(it.modifiers) }?.let { return it }
            c = c.superclass
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun convert(v: Any?, type: Class<*>): Any? = when {
        v == null -> null
        // Out-of-range Long values are truncated here. Firestore throws when a number does not fit
        // in an int.
        type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (v as Number).toInt()
        type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> (v as Number).toLong()
        type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (v as Number).toDouble()
        type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> (v as Number).toFloat()
        type == Short::class.javaPrimitiveType || type == Short::class.javaObjectType -> (v as Number).toShort()
        type == Date::class.java && v is Timestamp -> v.toDate()
        type.isEnum && v is String -> type.enumConstants.firstOrNull { (it as Enum<*>).name == v }
        type.isInstance(v) -> v
        v is Map<*, *> && !Map::class.java.isAssignableFrom(type) -> toObject(v as Map<String, Any?>, type)
        else -> v
    }
}
