// Stand-in for an obfuscated Stripe sheet state that a tab choice is reported with.
package Ea

class j_2
