// Stands in for the 3ds2 SDK's cancel action (internal in the served SDK): what the challenge
// screen's toolbar button submits.
package challenge

object PaymentEvents
