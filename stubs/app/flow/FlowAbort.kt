@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stands in for kotlinx.coroutines' flow abort (thrown by a collector that needs no more values,
// naming its owner), handed on to the served class.
package app.flow

typealias FlowAbort = kotlinx.coroutines.flow.internal.AbortFlowException
