// Stands in for a renamed info dialog model, which only its renderer reads.
package infos

interface InfoItem
