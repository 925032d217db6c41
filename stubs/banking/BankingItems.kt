// Stand-ins for renamed bank-account models: a row's action and an account's summary, which only
// their renderers read.
package banking

interface RowAction

interface AccountSummary
