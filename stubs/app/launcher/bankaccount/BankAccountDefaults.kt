// Stands in for a defaults singleton of the bank-account flow that its DI graph hands on.
package app.launcher.bankaccount

object BankAccountDefaults
