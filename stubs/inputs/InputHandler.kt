// Stands in for a library's renamed input state holder that the institution picker is given (its
// search field and debounce state); the picker calls none of its members.
package inputs

interface InputHandler
