// Stands in for a renamed card model, which only its renderer reads.
package cardmodels

interface CardItem
