// Stands in for a renamed image loader an image pane draws with.
package imaging

interface ImageFetcher
