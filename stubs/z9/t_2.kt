// Stands in for Financial Connections' error reasons as its error reporting names them.
package z9

enum class t_2 { UNEXPECTED_ERROR }
