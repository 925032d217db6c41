// Name the map presenter uses for androidx AppCompatActivity (served), the activity it opens
// screens from.
package activity

typealias HostActivity = androidx.appcompat.app.AppCompatActivity
