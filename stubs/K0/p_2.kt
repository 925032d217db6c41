// Stand-in for an obfuscated R8-merged function-reference class: a bound method reference.
package K0

class p_2(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
    app.lambdas.BoundMethodReference(arity, receiver, owner, name, signature, flags, kind)
