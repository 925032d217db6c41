// Stands in for the renamed Firestore database id (project and database).
package app.database

data class DatabaseRef(val projectId: String, val databaseId: String)
