package app.jalrivik

/** The profile screen reads the notification switch (sncEnabled) under this name. */
typealias NotificationStatus = LocationStore
