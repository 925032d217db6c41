// Stands in for the renamed Material Text reached in its lowered form: the same lowered call as
// material.Texts (handed on to Compose material's Text).
package app.material

typealias TextComponents = material.Texts
