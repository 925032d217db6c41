// Stand-in for the obfuscated Bouncy Castle algorithm identifier, handed on to the served class.
package Yd

typealias a_2 = org.bouncycastle.asn1.x509.AlgorithmIdentifier
