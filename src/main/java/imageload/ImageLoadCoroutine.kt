/*
 * Passes the request to the loader's client when invoked, returning its result.
 */
package imageload

import request.LoadRequest

class ImageLoadCoroutine(val loader: Loader, val request: LoadRequest) {

    suspend operator fun invoke(): Any? {
        return this.loader.client.u(this.request)
    }
}
