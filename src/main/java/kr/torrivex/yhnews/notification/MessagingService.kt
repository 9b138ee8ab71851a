/*
 * Handles incoming Firebase push messages in two phases and decides whether and how each one is
 * shown. The first phase parses the push settings stored as JSON in the "YHN_APP" preferences and
 * maps the message category to a numeric ftr code. Along the way it drops the message if
 * notifications are off or the category's service flag is off. The second phase maps the category
 * to a letter type, stores breaking pushes in the repository, and builds and posts the
 * notification. The last posted notification id is kept in preferences so an identical breaking
 * push is not shown twice in a row.
 */
package kr.torrivex.yhnews.notification

import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import app.config.ConfigHolder
import app.dates.formatDate
import java.util.Date
import kr.torrivex.yhnews.YonhapApplication
import kr.torrivex.yhnews.data.PushTable
import kr.torrivex.yhnews.data.PushType
import kr.torrivex.yhnews.model.APSSettingsModel
import app.support.PushNotificationHelper
import app.theme.SharedUtils
import app.viewmodel.PushSettingsViewModel

class MessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        message.data?.toString()

        val data: Map<String, String> = message.data

        var description: String? = null
        var url: String? = null
        var category: String? = null
        var contentsId: String? = null
        // -1 means nothing is shown; the branches below assign 0 for breaking, 1 for subscription,
        // 2 for inquiry, 4 for direct and 6 for any other non-empty category.
        var ftr = -1

        try {
            // 파라미터 체크 전에 설정값은 가져와서. 이상한경우 예외처리
            val config: APSSettingsModel? = (getSharedPreferences("YHN_APP", 0)?.getString("PUSH_SETTINGS", "") ?: "").let {
                if(it.isEmpty()) null
                else {
                    try {
                        val customGson = GsonBuilder().apply {
                            // The custom deserializer is needed because TopicsResult is not parsed
                            // by Gson's default reflection here.
                            registerTypeAdapter(APSSettingsModel.Data.TopicsResult::class.java, APSSettingsModel.Data.TopicDeserializer())
                        }.create()

                        customGson.fromJson(it, APSSettingsModel::class.java)
                    } catch (ex: Exception) {
                        null
                    }
                }
            }

            // 푸시 설정 데이터가 없거나 알림을 사용하지 않으면 종료
            if(!(config?.data != null && config!!.data!!.isUseNotification)) {
                // Returns when the config, its data or the use-notification switch is missing or
                // false.
                return
            }

            // push 데이타 파라미터 체크
            description = data["body"]
            url = data["image"]
            category = data["category"]
            contentsId = data["contentsId"]

            ftr =
                if(category == null) {
                    -1
                } else if(category in listOf("etc", "urgency", PushType.TODAY.topic, PushType.WEEKEND.topic,
                        PushType.WEATHER.topic, PushType.POLITICS.topic, PushType.SOCIETY.topic,
                        PushType.ECONOMY.topic, PushType.SPORTS.topic, PushType.WORLD.topic)) {
                    // A null service or flag counts as off, so the breaking push is dropped.
                    if(config.data?.service?.isBreaking != true) {
                        return
                    }
                    0 // 속보성
                } else if(category in listOf("ticket", "package", "reporter", "event", "recommend")) {
                    // Package and reporter pushes need valid tokens and the subscribe flag.
                    // Ticket, event and recommend pushes need the marketing flag instead.
                    if(category == "package" || category == "reporter") {
                        if(!SharedUtils.hasValidTokens(applicationContext))
                            return

                        if(config.data?.service?.isSubscribe != true) {
                            return
                        }
                    } else {
                        if(config.data?.service?.isMarketing != true) {
                            return
                        }
                    }

                    1 // 구독성
                } else if(category == "inquiry") {
                    2 // 문의
                } else if(category == "direct") {
                    4 // 거래처
                } else if(category == "") {
                    -1 // 일반
                } else {
                    6 // 공통
                }

            // 일반 타입이면 레거시 해지 플래그를 초기화하고 종료
            if(ftr == -1) {
                // This is reached only for a missing or empty category.
                getSharedPreferences("YHN_APP", 0).edit().putBoolean("SUCCESS_PUSH_SETTING_LEGACY_DISABLED", false).apply()
                return
            }
        } catch (ex: Throwable) {
            // Any failure in the first phase drops the message silently.
            return
        }

        try {
            // 푸시 타입 코드
            var type = "I"

            // push 데이타 파라미터 체크
            if (category != null) {
                // "etc" is absent from this list, although the first phase treats it as breaking.
                // It therefore gets ftr 0 but type "US" and is never stored below.
                if (category in listOf("urgency", PushType.TODAY.topic, PushType.WEEKEND.topic,
                        PushType.WEATHER.topic, PushType.POLITICS.topic, PushType.SOCIETY.topic,
                        PushType.ECONOMY.topic, PushType.SPORTS.topic, PushType.WORLD.topic)) {
                    type = "C"  // C:속보성
                }
                else if (category in listOf("ticket", "package", "reporter", "event", "recommend")) {
                    type = "S"  // S:구독성
                }
                else if (category == "direct") {
                    type = "D"  // D:거래처
                }
                else if (category == "inquiry") {
                    type = "H"  // H:문의
                }
                else if (category == "") {
                    type = "I"  // I:일반
                }
                else {
                    // 그외 신규 타입 공통 US
                    type = "US"
                }
            }

            val currentTime = System.currentTimeMillis()

            // Without a contentsId, the current time in milliseconds becomes the code, so each
            // such push gets its own row.
            val code = if (contentsId != null && contentsId.isNotEmpty()) contentsId else currentTime.toString()

            // PUSH 항목 DB 저장
            // 속보성 PUSH 만 적용
            if(type == "C") {
                val pushRepository = ((application as YonhapApplication).settingsViewModelLazy.value as PushSettingsViewModel).getPushRepository()

                try {
                    if (code.isNotEmpty()) {
                        // A row is inserted only if no stored row has this code, so a redelivered
                        // contentsId is saved once.
                        val pushList = pushRepository.selectNotification(code)
                        if (pushList == null || pushList.isEmpty()) {
                            // Sqlite DB 저장
                            val dateString = formatDate(Date(currentTime), "yyyyMMddHHmmss")
                            pushRepository.insert(
                                PushTable(
                                    0,
                                    code,
                                    description,
                                    dateString,
                                    url,
                                    type,
                                    "N",
                                    currentTime
                                )
                            )
                        }
                    }
                } catch(ex: Throwable) { }
            }

            // Hashing contentsId gives the same id to repeated content, and notify() with the same
            // null tag and id replaces the shown notification. The time fallback keeps only the
            // low 32 bits of the long.
            val idx = if (contentsId != null && contentsId.isNotEmpty()) contentsId.hashCode() else currentTime.toInt()

            //-- PUSH MSG 알림 NOTIFICATION --//
            // 직전에 받은 속보성 푸시와 같으면 다시 알리지 않음
            val lastPushID = getSharedPreferences("YHN_APP", 0)?.getInt("pushID", -1) ?: -1
            // For example, two breaking pushes in a row with the same contentsId hash to the same
            // idx, so the second one is flagged here.
            val cannotPushMessage = idx == lastPushID

            // A duplicate is suppressed only when devMode is 0, ftr is 0 and idx matches the
            // stored id. Every other case is shown and updates the stored id.
            if(ConfigHolder.config.app.devMode != 0 || ftr != 0 || !cannotPushMessage) {

                // 푸쉬아이디 변경
                getSharedPreferences("YHN_APP", 0).edit().putInt("pushID", idx).apply()

                //-- 뱃지 카운트 체인지  --//
                PushNotificationHelper.getBreakNewsNotificationCount(this)
                PushNotificationHelper.getAlarmNotificationCount(this)
                PushNotificationHelper.getCustomerCenterNotificationCount(this)

                // 메뉴 유무 체크
                val hasAppMenu: Boolean = (((application as YonhapApplication).settingsViewModelLazy.value as PushSettingsViewModel).appMenuModel != null)

                // 푸시 알림 생성
                val notification = PushNotificationHelper.buildPushNotification(this, data, idx, hasAppMenu)

                // 오래된 푸시 알림 정리
                PushNotificationHelper.cancelOldestIfFull(this)

                // 공통 알림 띄우기 (사이드 채널 사용 시 사이드 채널로 전달)
                NotificationManagerCompat.from(this).notify(null, idx, notification)

                // 뱃지 카운트..
                PushNotificationHelper.updateBadgeCount(this, ftr, 12)
                // Badge and listener updates run after the notification is posted and use the ftr
                // code from the first phase.
                SharedUtils.notifyListenersFlag(ftr)
            }
        } catch(ex: Throwable) { }
    }

    // 새 토큰 저장
    override fun onNewToken(token: String) {
        // Each new token overwrites the previously stored one under "push_token".
        getSharedPreferences("YHN_APP", 0).edit().putString("push_token", token).apply()
    }
}
