// Stands in for the library's marker type of a one-shot suspending gate (SuspendGate implements it).
package app.sync

interface Gate
