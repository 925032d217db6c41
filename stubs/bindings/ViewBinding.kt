// Stands in for the renamed view binding (the same as I2.a_2).
package bindings

typealias ViewBinding = I2.a_2
