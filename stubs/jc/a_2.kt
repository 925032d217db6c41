// Stand-ins for obfuscated dependency-injection component interfaces that the generated
// components implement (a_2, c_2, e_2); none declares a member the app calls.
package jc

interface a_2

interface c_2

interface e_2
