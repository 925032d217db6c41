// Stands in for the renamed Ktor client call: handed on to Ktor's HttpClientCall.
package net.call

typealias ClientCall = io.ktor.client.call.HttpClientCall
