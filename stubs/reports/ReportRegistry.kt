// Stands in for a singleton of the payment libraries that their DI module hands out.
package reports

class ReportRegistry private constructor() {
    companion object {
        @JvmField val instance = ReportRegistry()
    }
}
