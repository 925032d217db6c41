// Stands in for the 3-D Secure 2 SDK's ephemeral key-pair generator (live or test mode).
package keygen

class DeviceKeyGenerator(@JvmField val isLiveMode: Boolean)
