// Name the event submission screen uses for the image-picker activity-result contract stand-in
// in Db (input the MIME type to offer, result the picked Uri).
package app.payment2

typealias PhotoPickContract = Db.ImagePickerContract
