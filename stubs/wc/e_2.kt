// Stand-in for the obfuscated Ktor HttpClientConfig a client-builder block receives.
package wc

typealias e_2 = io.ktor.client.HttpClientConfig<*>
