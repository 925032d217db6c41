// Stand-in for a renamed library marker interface with no members the code calls.
package feature

interface Feature
