// Stand-in for the obfuscated Bouncy Castle subject public key info, handed on to the served class.
package Yd

typealias b_2 = org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
