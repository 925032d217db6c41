// Stand-in for the renamed AppCompat activity base; the same class as j.k_2.
package j

typealias HostActivity = k_2
