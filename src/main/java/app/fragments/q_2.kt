package app.fragments

/** The obfuscated name under which some callers use [Timestamp]. */
typealias q_2 = Timestamp
