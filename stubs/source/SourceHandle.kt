// Stands in for the handle of a content source that an empty suspend block keeps and ignores.
package source

interface SourceHandle
