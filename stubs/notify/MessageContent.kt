// Stands in for a renamed message model: a title and a text, either may be absent.
package notify

class MessageContent(val title: CharSequence?, val text: CharSequence?)
