// Stand-in for the renamed Google Maps BitmapDescriptorFactory holder: descriptorFactory.zzk makes
// the icon source of a drawable resource.
package L2

object PaneNavigator {
    @JvmField val descriptorFactory: DescriptorFactory = DescriptorFactory()

    class DescriptorFactory {
        /** The source of an icon from a drawable resource: the resource id itself. */
        fun zzk(resourceId: Int): Any = resourceId
    }
}
