// Stands in for renamed payment-flow pieces: the host screen a launch falls back to, and a
// phone-number prefix entry (the prefix a text begins with and the value it stands for).
package app.payments

interface HostScreen

class PrefixEntry(val prefix: String, val value: String)
