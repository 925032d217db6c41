// Stands in for the value callback of a library dropdown text field (GameHost.Render's callback
// argument); its renderer calls it, nothing here does.
package callback

interface ValueCallback
