// Stand-in for the model a link-opening lambda captures; it is only cast.
package app.material

interface Model
