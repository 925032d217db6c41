// Stands in for the next action a payment state asks the client to take.
package app.payment2

interface NextAction
