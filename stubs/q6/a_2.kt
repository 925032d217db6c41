// Stand-in for the obfuscated Firebase @Blocking executor qualifier annotation.
package q6

typealias a_2 = com.google.firebase.annotations.concurrent.Blocking
