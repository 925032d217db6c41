// Stand-in for the obfuscated Stripe "is the Places SDK available" check.
package n7

interface e_2
