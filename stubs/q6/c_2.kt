// Stand-in for the obfuscated Firebase @Lightweight executor qualifier annotation.
package q6

typealias c_2 = com.google.firebase.annotations.concurrent.Lightweight
