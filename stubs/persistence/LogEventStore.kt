// Names the event store stand-in (app.eventstore) as the upload jobs import it.
package persistence

typealias LogEventStore = app.eventstore.SQLiteEventStore
