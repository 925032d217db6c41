package core

/**
 * An action queued on MainActivity.queuedActions; showNextQueuedAction takes them first in, first
 * out and posts each one through DelayedRunnable kind 23.
 */
typealias QueuedAction = () -> Unit
