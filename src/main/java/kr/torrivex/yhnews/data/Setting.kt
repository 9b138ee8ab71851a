/*
 * Enum constants naming the push, alarm and notification options; they carry no values.
 */
package kr.torrivex.yhnews.data

enum class Setting {
    USE_PUSH,
    USE_REJECTION_TIME,
    START_TIME,
    END_TIME,
    USE_BADGE,
    USE_ACTIVE,
    ALARM_TYPE,
    ALARM_SOUND,
    USE_NOTIFICATION,
    USE_SUBSCRIPTION_PUSH,
    USE_MARKETING_PUSH
}
