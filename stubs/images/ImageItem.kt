// Stands in for a renamed image pane model, which only its renderer reads.
package images

interface ImageItem
