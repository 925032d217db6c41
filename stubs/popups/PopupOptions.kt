// Stands in for a renamed popup's options, which only its renderer reads.
package popups

interface PopupOptions
