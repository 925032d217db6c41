package app.components

/** What MediaHolder.setListener takes; the holders that accept one keep it. */
interface Listener
