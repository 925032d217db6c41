// Stand-in for the obfuscated Bouncy Castle digest with a byte length, handed on to the served one.
package Zd

typealias a_2 = org.bouncycastle.crypto.ExtendedDigest
