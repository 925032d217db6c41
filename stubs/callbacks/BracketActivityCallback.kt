// Stands in for a renamed callback type of the payment libraries that their DI graph hands on.
package callbacks

interface BracketActivityCallback
