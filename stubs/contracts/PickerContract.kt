// Stands in for the renamed activity-result contract that a launcher registers with (the served one).
package contracts

typealias PickerContract = androidx.activity.result.contract.ActivityResultContract<Any?, Any?>
