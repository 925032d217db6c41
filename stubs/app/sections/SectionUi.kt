// Stands in for a renamed section a surface card shows.
package app.sections

interface SectionUi
