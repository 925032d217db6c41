// Stands in for the renamed holder of a scheduled callable's completion source.
package futures

class TaskHolder(val completer: Any)
