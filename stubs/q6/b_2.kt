// Stand-in for the obfuscated Firebase @Background executor qualifier annotation.
package q6

typealias b_2 = com.google.firebase.annotations.concurrent.Background
