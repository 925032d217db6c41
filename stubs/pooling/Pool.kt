// Stands in for a renamed bank-linking model an activity's composable takes.
package pooling

interface Pool
