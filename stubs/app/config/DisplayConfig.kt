// Stands in for a renamed display config an error panel is drawn with.
package app.config

interface DisplayConfig
