// Stand-ins for obfuscated Link pieces: i_2 the Link configuration, r_2 the configuration
// coordinator (b gives the component for a configuration; a stand-in has none).
package qa

open class i_2

open class r_2 {
    open fun b(configuration: i_2): Any? = null
}
