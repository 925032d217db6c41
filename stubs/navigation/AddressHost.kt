// Stands in for the renamed navigator of the address element; nothing reads its members.
package navigation

interface AddressHost
