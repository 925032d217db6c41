/*
 * Applies one l3.a_2 configuration to whatever builder it is handed, and kind decides both the
 * builder type it expects and which settings get copied.
 */
package app.config

import Ec.e_2

import Hc.d_2

import Kc.r_2

import io.ktor.utils.io.D_2

import kotlin.jvm.functions.Function1

class HttpClientInstaller(private val config: l3.a_2, private val kind: Int) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(args: Any?) {
        when (kind) {
            0 -> (args as e_2).apply {
                b = config.c
                // U5.e_2 is built with 4 on every kind 0 call, so each builder gets its own
                // instance.
                a = U5.e_2(4)
            }
            1 -> (args as d_2).also { builder ->
                config.e?.forEach { (key, value) -> f5.d_2.S(builder, key, value) }
                // The gzip Content-Encoding header is added only when builder.b is r_2.c or r_2.d
                // and config.g is GZIP.
                if (builder.b == r_2.c || builder.b == r_2.d) {
                    when (config.g) {
                        LocationUpdateCompression.GZIP -> f5.d_2.S(builder, "Content-Encoding", "gzip")
                        else -> Unit
                    }
                }
            }
            else -> D_2.g(args as wc.e_2, config)
        }
    }
}
