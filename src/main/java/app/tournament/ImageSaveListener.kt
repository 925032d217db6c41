package app.tournament

/** The profile photo upload's end, under the name the edit screen uses: PictureSaveListener. */
internal typealias ImageSaveListener = PictureSaveListener
