// Stand-in for an obfuscated Stripe saved payment method row's callbacks holder; nothing reads
// its members.
package U5

open class l
