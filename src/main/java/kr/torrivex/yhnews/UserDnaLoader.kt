/*
 * Fetches the user DNA segment only when the settings view model has none saved, and stores a
 * successful non-null body under the same key. A failed request leaves the cache empty, so the
 * next call retries, and the main start coroutine runs whatever the outcome.
 */
package kr.torrivex.yhnews

import app.api.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.CDPUserDNAModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Loads the user DNA segment once and caches it, then continues on the main thread.
 */
suspend fun UserDnaLoader(base: BaseWebActivity) {
    // The saved-state key is shared with the write below, which is what lets later calls skip the
    // request.
    var cachedDna = base.settingsViewModel.savedStateHandle.get<CDPUserDNAModel>("KEY_YNA_USER_DNA")
    if (cachedDna == null) {
        val baseApiUrl = RetrofitFactory.v2BaseUrl(base)
        val api = RetrofitFactory.createV2Api(base, baseApiUrl)
        val callYnaUserDnaApi = api.getYNAUserDNASegment(base.loginViewModel.accessToken)
        // A failed request is turned into a 404 error response
        val response: Response<CDPUserDNAModel?> = try {
            callYnaUserDnaApi.execute()
        } catch (e: Exception) {
            val errorMessage = e.message ?: "Unexpected exception"
            Response.error(404, errorMessage.toResponseBody("text/plain".toMediaType()))
        }

        // An error response and a success with a null body are treated the same way.
        val body = if (response.isSuccessful) response.body() else null
        if (body != null) {
            cachedDna = body
            base.settingsViewModel.savedStateHandle["KEY_YNA_USER_DNA"] = cachedDna
        }
    }

    withContext(Dispatchers.Main) {
        MainStartCoroutine(base, null).invoke(this, null)
    }
}
