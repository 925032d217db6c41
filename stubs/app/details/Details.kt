// Stand-in for a choice a lowered callback is handed on; the callers only pass it along.
package app.details

class Choice(val value: Any?)
