// Stands in for renamed OkHttp headers built from a builder: the headers the builder held then.
package app.frozen

import app.headers.HeaderList
import okhttp3.Headers

class FrozenHeaders(builder: HeaderList) {
    @JvmField val headers: Headers = builder.build()

    override fun toString(): String = headers.toString()
}
