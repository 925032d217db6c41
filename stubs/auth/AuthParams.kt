// Stands in for the authentication parameters a payment state carries for its next action.
package auth

interface AuthParams
