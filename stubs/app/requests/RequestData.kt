// Stand-in for Ktor's request data: the job the request runs under.
package app.requests

import kotlinx.coroutines.Job

class RequestData(val executionContext: Job)
