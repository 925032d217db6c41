// Stand-in for the tagged value a task runner and a delayed action are launched with.
package app.tagged

interface Tagged
