// Stands in for a renamed payment-sheet state under app.load: the state once loading is done.
package app.load

interface LoadedState
