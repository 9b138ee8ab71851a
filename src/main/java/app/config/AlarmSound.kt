package app.config

/**
 * The notification sounds, by the index stored in ALARM_SOUND (the same order as the arrays
 * alarm_sound_value and alarm_sound_value_file_name); the name is what the push server keeps.
 */
enum class AlarmSound {
    ALARM_SOUND_01, ALARM_SOUND_02, ALARM_SOUND_03, ALARM_SOUND_04, ALARM_SOUND_05, ALARM_SOUND_06, ALARM_SOUND_07
}
