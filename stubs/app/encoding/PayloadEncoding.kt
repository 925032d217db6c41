// Names the datatransport payload encoding (served) as the app's event-store code imports it.
package app.encoding

typealias PayloadEncoding = com.google.android.datatransport.Encoding
