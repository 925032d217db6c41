// Stand-in for the obfuscated kotlinx.serialization SerialName annotation, read by reflection.
package Hd

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
annotation class g_2(val value: String)
