// Stand-in for a renamed HTTP client engine (its coroutine context is built from the engine base).
package http

interface NetworkEngine
