// Name the event submission screen uses for the image-picker result callback stand-in in Ma (a
// picked image goes to the crop screen, whose result returns to onActivityResult).
package app.results

typealias PhotoResultCallback = Ma.ImageResultCallback
