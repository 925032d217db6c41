// Stand-in for the obfuscated Financial Connections navigation manager, named only as the owner
// of a bound callback.
package ha

class u_2
