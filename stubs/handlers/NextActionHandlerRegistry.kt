// Stands in for the payment SDK's registry of next-action handlers.
package handlers

interface NextActionHandlerRegistry
