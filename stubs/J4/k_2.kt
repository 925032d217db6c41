// Stand-in for the obfuscated I/O "not enough space" exception (what, size wanted, space free).
package J4

class k_2(name: String, size: Int, available: Int) :
    IndexOutOfBoundsException("Not enough free space to write $name of $size bytes, available $available bytes.")
