// Stand-ins for the attribution-reporting requests of the privacy-sandbox measurement API that the
// code only passes on (the calls that take them are unsupported): a deletion request, and the web
// source and web trigger registration requests.
package app.measurement2

class DeletionRequest

class WebSourceRequest

class WebTriggerRequest

typealias UnsetMarker = WebSourceRequest

typealias AtomicCounter = WebTriggerRequest
