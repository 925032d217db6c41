// Stands in for a renamed verification session a bank-linking screen shows.
package app.verification.confirm

interface VerificationSession
