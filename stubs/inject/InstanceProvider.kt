// Stand-in for the renamed dependency-injection provider: the served javax.inject.Provider.
package inject

typealias InstanceProvider<T> = javax.inject.Provider<T>
