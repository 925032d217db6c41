package app.jalrivik

/** Whether the player's invite lists are loaded; an arriving invite clears it so they load again. */
object PlayerListComponent {
    @JvmField var loaded = false
}
