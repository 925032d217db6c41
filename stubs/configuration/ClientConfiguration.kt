// Stand-in for the search client's configuration as its transport reads it: credentials (the API
// key).
package configuration

class ClientConfiguration(val credentials: Any?)
