// Stands in for a renamed Stripe request executor: sends a request, gives its response.
package executor

import request.ApiRequest

interface RequestExecutor {
    suspend fun execute(request: ApiRequest): Any?
}
