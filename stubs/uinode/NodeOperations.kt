// Stand-in for renamed Compose UI node operations: the served node constructor and its measure
// policy, locals and compound-key-hash setters (as J0.j_2 holds them).
package uinode

object NodeOperations {
    @JvmField val nodeFactory: () -> Any = J0.j_2.b
    @JvmField val setMeasurePolicy: Function2<Any?, Any?, Unit> = J0.j_2.e
    @JvmField val setLocals: Function2<Any?, Any?, Unit> = J0.j_2.d
    @JvmField val setKeyHash: Function2<Any?, Int, Unit> = J0.j_2.f
}
