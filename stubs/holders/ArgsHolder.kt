// Stands in for the holder the payment sheet's button label config reads its args from.
package holders

class ArgsHolder {
    var args: Any? = null
}
