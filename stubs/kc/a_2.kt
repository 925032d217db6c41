// Stand-in for an obfuscated dependency-injection marker interface that generated components
// implement; it declares nothing.
package kc

interface a_2
