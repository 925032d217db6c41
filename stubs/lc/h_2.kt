// Stand-in for the obfuscated injection provider type (get yields the value): hands on to
// dagger.internal.Provider.
package lc

interface h_2<T> : dagger.internal.Provider<T>
