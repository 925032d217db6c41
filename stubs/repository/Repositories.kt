// Stand-ins for renamed library types that a merged helper's constructors take and do not keep.
package repository

interface MenuClickListener

interface DataRepository
