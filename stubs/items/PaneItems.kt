// Stand-ins for renamed models of bank-linking panes: a header, a detail and a summary, which only
// their renderers read.
package items

interface HeaderItem

interface DetailItem

interface SummaryItem
