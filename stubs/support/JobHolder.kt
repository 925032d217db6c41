// Stands in for a library's renamed holder of a view model's running jobs; the institution picker
// only creates one.
package support

class JobHolder
