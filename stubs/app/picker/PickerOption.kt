// Stands in for a renamed option an option picker shows.
package app.picker

interface PickerOption
