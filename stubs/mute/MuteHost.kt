// Stand-in for the obfuscated library host whose completion the merged mute callback sets after an
// optional reload (its first role); the host itself holds nothing the callback reads.
package mute

class MuteHost
