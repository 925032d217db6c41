// Stand-in for the obfuscated Firebase @UiThread executor qualifier annotation.
package q6

typealias d_2 = com.google.firebase.annotations.concurrent.UiThread
