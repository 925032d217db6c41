// Stands in for a renamed action an error panel offers.
package app.actions

interface ActionHandler
