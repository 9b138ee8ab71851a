/*
 * Fetches the user's DNA segment for the settings screen, stores it in the settings view model's
 * saved state and passes it to DnaImageCoroutine on the main thread. A failed request, a thrown
 * exception or an empty body ends the function without touching the saved state or the listener.
 */
package kr.torrivex.yhnews

import app.api.RetrofitFactory
import app.binding.SettingsBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.CDPUserDNAModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Response

suspend fun fetchUserDna(setting: Setting, listener: SettingsBaseBinding){
    val callDna: Call<CDPUserDNAModel> = RetrofitFactory.createV2Api(
        setting, RetrofitFactory.v2BaseUrl(setting),
        58
    ).getYNAUserDNASegment(
        setting.loginViewModel.accessToken
    )
    val responseDna: Response<CDPUserDNAModel> = try {
        callDna.execute()
    } catch (e: Exception) {
        // Turning the exception into a 404 response lets one isSuccessful check cover both kinds
        // of failure.
        Response.error<CDPUserDNAModel>(404, (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType()))
    }
    var dnaData: CDPUserDNAModel? = null
    if (responseDna.isSuccessful) {
        dnaData = responseDna.body()
    }
    dnaData?.let { d ->
        setting.settingsViewModel.savedStateHandle["KEY_YNA_USER_DNA"] = d
        withContext(Dispatchers.Main, DnaImageCoroutine(listener, d, setting, null) as suspend CoroutineScope.() -> Any?)
    }
}
