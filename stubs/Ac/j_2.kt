// Stands in for a renamed closeable client: the served Closeable.
package Ac

typealias j_2 = java.io.Closeable
