// Stand-ins for obfuscated pieces of the RPC channel library: f_2 makes a per-call stream tracer
// (h_2) from the call's info (g_2) and headers (b0_2).
package mc

abstract class f_2 {
    abstract fun a(args: g_2?, config: b0_2?): h_2
}

abstract class h_2

class g_2

class b0_2
