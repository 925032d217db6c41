// Stands in for renamed payment-form fields under app.inputs: a checkbox field (its identifier) and
// a card-number field (its formatter).
package app.inputs

class CheckboxField(@JvmField val identifier: Any?)

class BrandField(@JvmField val formatter: Any?)
