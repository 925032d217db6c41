// Stand-ins for obfuscated internals of the RPC channel library: o1_2 is the argument of one
// pick, C1_2 a per-call stream tracer, H1_2 a state event given to PickerListener.
package app.balancer

class o1_2

class C1_2 : mc.h_2()

class H1_2
