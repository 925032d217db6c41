// Stands in for the renamed OkHttp URL: handed on to OkHttp's.
package app.web

typealias WebAddress = okhttp3.HttpUrl
