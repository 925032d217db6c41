// Stand-in for a lowered callback a tagged task runner is handed; the runner only takes it along.
package app.activity

interface Callback
