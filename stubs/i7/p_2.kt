// Stand-in for an obfuscated service type of the RPC library that app.balancer.ServiceContext pairs
// with its executor; the app calls nothing on it.
package i7

interface p_2
