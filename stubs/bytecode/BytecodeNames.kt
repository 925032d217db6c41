// Stands in for renamed bytecode-writer pieces (ASM-like): a code label, a method writer that
// records method calls, and a type's sort (1..8 boolean..double, 9 array, 10 object, 12 internal).
package bytecode

class CodeLabel

/** A method-call instruction: opcode (184 invokestatic), owner, name, descriptor, interface flag. */
data class MethodCall(val opcode: Int, val owner: String, val name: String, val descriptor: String, val isInterface: Boolean)

open class MethodWriter {
    val calls = ArrayList<MethodCall>()

    open fun invokeMethod(opcode: Int, owner: String, name: String, descriptor: String, isInterface: Boolean) {
        calls.add(MethodCall(opcode, owner, name, descriptor, isInterface))
    }
}

class TypeDescriptor(val sort: Int)
