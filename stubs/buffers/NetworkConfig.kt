// Stands in for Compose text's internal gap buffer (renamed here): a char array whose gap runs from
// gapStart to gapEnd; the text is the chars before and after the gap.
package buffers

class NetworkConfig(val kind: Int) {
    var capacity: Int = 0
    var buffer: CharArray = CharArray(0)
    var gapStart: Int = 0
    var gapEnd: Int = 0

    fun gapLength(): Int = gapEnd - gapStart
}
