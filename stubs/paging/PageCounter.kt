// Stand-in for a renamed pager step: pageIndex is the page the step was made for, currentPage the
// pager's page (current reads it, update moves it).
package paging

class PageCounter(@JvmField val pageIndex: Int, @JvmField val currentPage: Page) {
    class Page(private var page: Int) {
        fun current(): Int = page

        fun update(value: Int) {
            page = value
        }
    }
}
