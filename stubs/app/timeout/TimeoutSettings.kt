// Stands in for the renamed Ktor timeout settings under app.timeout (handed on to Ktor's).
package app.timeout

typealias TimeoutSettings = io.ktor.client.features.HttpTimeout.HttpTimeoutCapabilityConfiguration
