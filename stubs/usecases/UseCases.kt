// Stand-ins for the Financial Connections sheet's use cases and manifest repository as its
// dependency graph builds them; they only hold what they are built from.
package usecases

import analytics.EventLogger

interface ManifestRepository

class ManifestUseCase(val repository: ManifestRepository, val logger: EventLogger, val configuration: Any?)

class KeyedUseCase(val logger: EventLogger, val configuration: Any?, val key: String)

class RepositoryUseCase(val repository: ManifestRepository, val logger: EventLogger, val configuration: Any?)

class TrackedUseCase(val repository: ManifestRepository, val logger: EventLogger, val configuration: Any?)
