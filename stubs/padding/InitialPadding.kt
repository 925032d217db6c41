// Stands in for material's renamed relative padding record (start, top, end, bottom): the served
// ViewUtils.RelativePadding.
package padding

typealias InitialPadding = com.google.android.material.internal.ViewUtils.RelativePadding
