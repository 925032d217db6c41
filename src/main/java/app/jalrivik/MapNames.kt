package app.jalrivik

/** The map's camera-idle listener under the name the map presenter uses. */
typealias MapMoveListener = CameraIdleListener

/** The presenter wrapper the map's click and my-location listener stubs take, under the name the presenter uses. */
typealias MapInteractionListener = ModelWrapper
