// Stand-in for an obfuscated activity-side value a flow screen receives unchanged.
package androidx.activity

open class w_2
