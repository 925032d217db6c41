// Stand-ins for renamed bank-linking section models (a list and a detail), which only their
// screens read.
package sections

interface SectionList

interface SectionDetail
