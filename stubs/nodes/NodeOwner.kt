// Stands in for the renamed owner of a layout node tree, around which the common composition
// locals are provided.
package nodes

interface NodeOwner
