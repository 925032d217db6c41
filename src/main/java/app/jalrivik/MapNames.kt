package app.jalrivik

/** The map's camera-idle listener under the name the map presenter uses. */
typealias MapMoveListener = CameraIdleListener
