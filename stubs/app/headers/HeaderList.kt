// Stands in for the renamed OkHttp headers builder: handed on to OkHttp's.
package app.headers

typealias HeaderList = okhttp3.Headers.Builder
