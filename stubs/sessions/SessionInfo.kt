// Stands in for a renamed session model an account row shows, which only its renderer reads.
package sessions

interface SessionInfo
