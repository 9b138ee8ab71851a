/*
 * Synchronises a user's profile data and push preferences, but only when the region code from
 * SharedUtils is not valid and shouldSave is true; otherwise it just writes the settings to
 * preferences on the main thread. The sync path stores the access token and the user DNA segment
 * in the settings view model's saved state and posts a score request. It then calls member auth
 * and copies the subscription and marketing flags into the cached settings model. It ends by
 * persisting the settings and calling the page's yscoreRefresh JavaScript function.
 */
package kr.torrivex.yhnews

import android.content.Context
import android.webkit.WebView
import app.api.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.APSSettingsModel
import kr.torrivex.yhnews.model.CDPUserDNAModel
import kr.torrivex.yhnews.model.MNSMyYScoreBodyModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Response
import app.theme.SharedUtils
import app.viewmodel.LoginViewModel
import app.viewmodel.PushSettingsViewModel

suspend fun syncSettings(userid: String, shouldSave: Boolean,
                         loginViewModel: LoginViewModel,
                         activity: BaseWebActivity){
    val isRegionCodeValid = SharedUtils.getStateId(userid).isRegionCodeValid()

    if(!isRegionCodeValid && shouldSave) {
        val tempToken: String? = loginViewModel.accessToken
        activity.settingsViewModel.savedStateHandle["KEY_YNA_ACCESS_TOKEN"] = tempToken

        val callDna: Call<CDPUserDNAModel> = RetrofitFactory.createV2Api(
            activity, RetrofitFactory.v2BaseUrl(activity),
            58
        ).getYNAUserDNASegment(
            tempToken
        )
        
        val responseDna: Response<CDPUserDNAModel> = try {
            callDna.execute()
        } catch (e: Exception) {
            Response.error<CDPUserDNAModel>(404, (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType()))
        }
        var dnaData: CDPUserDNAModel? = null
        // A failed or thrown DNA request leaves any DNA already saved under KEY_YNA_USER_DNA as it
        // was.
        if (responseDna.isSuccessful) {
            dnaData = responseDna.body()
        }
        dnaData?.let { d ->
            activity.settingsViewModel.savedStateHandle["KEY_YNA_USER_DNA"] = d
        }

        val myScoreToken: String? = loginViewModel.accessToken
        val context = loginViewModel.application.applicationContext
        val call: Call<Any> = RetrofitFactory.createV2Api(
            context,
            RetrofitFactory.v2BaseUrl(context),
            58
        ).postMyScore(
            if (!myScoreToken.isNullOrEmpty()) myScoreToken else "",
            MNSMyYScoreBodyModel()
        )
        try {
            call.execute()
        } catch (e: Exception) {
            Response.error<Any>(404, (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType()))
        }
        val result: Response<APSSettingsModel> = loginViewModel.callMemberAuth(tempToken, true)
        val resultData: APSSettingsModel? = result.body()
        // Both flags default to false, so a missing body or service block counts as opted out.
        var isSubscription = false
        var isMarketing = false
        resultData?.let { data ->
            isSubscription = data.data?.service?.isSubscribe ?: false
            isMarketing = data.data?.service?.isMarketing ?: false
        }
        // The cached model takes the auth flags only when the member-auth request succeeded.
        if (result.isSuccessful) {
            val curModel = PushSettingsViewModel.loadSettings(activity)
            curModel?.data?.service?.isSubscribe = isSubscription
            curModel?.data?.service?.isMarketing = isMarketing
            PushSettingsViewModel.saveSettings(activity, curModel)
        }
        // If either flag is false, SHOW_USER_SUBSCRIPTION_MARKETING_PUSH_SETTING is written as
        // false; when both are true, the stored value is left as it was. For example, subscribed
        // but not marketing writes false.
        if(!isSubscription || !isMarketing){
            val editor = activity.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
            editor.putBoolean("SHOW_USER_SUBSCRIPTION_MARKETING_PUSH_SETTING", false)
            editor.apply()
        }
        PushSettingsViewModel.saveSettingsToPrefs(activity)
        // The safe cast skips the JavaScript refresh silently when the view model's webView is not
        // an Android WebView.
        withContext(Dispatchers.Main) {
            (activity.webViewModel.webView as? WebView)?.loadUrl("javascript:yscoreRefresh()")
        }
    } else {
        withContext(Dispatchers.Main) {
            PushSettingsViewModel.saveSettingsToPrefs(activity)
        }
    }
}
