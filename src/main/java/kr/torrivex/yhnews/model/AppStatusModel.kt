/*
 * Collects the eight device, app, push and other status sections into one Parcelable value, so the
 * whole snapshot can travel through a Parcel; any section may be null.
 */
package kr.torrivex.yhnews.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read for each constructor property.
 */
@Parcelize
data class AppStatusModel(
    private val device: AppStatusDevice?, // nullable
    private val app: AppStatusApp?, // nullable
    private val breakingNewsPush: AppStatusBreakingNewsPush?, // nullable
    private val subscriptionNewsPush: AppStatusSubscriptionNewsPush?, // nullable
    private val marketingPush: AppStatusMarketingPush?, // nullable
    private val pushAppSetting: AppStatusPushAppSetting?, // nullable
    private val pushDeviceSetting: AppStatusPushDeviceSetting?, // nullable
    private val etc: AppStatusEtc? // nullable
) : Parcelable
