// Stands in for a renamed tag state a bank-linking activity's composable takes.
package app.tagged

interface TagState
