// Stands in for a renamed flow's state, which only its screens read.
package flowstate

interface FlowState
