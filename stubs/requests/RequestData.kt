// Stands in for the renamed Ktor request data (handed on to the served class).
package requests

typealias RequestData = io.ktor.client.request.HttpRequestData
