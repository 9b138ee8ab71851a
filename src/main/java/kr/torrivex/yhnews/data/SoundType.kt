/*
 * Integer codes 0 to 3 for the alarm modes ALL, SOUND, VIBRATION and NOTHING.
 */
package kr.torrivex.yhnews.data

class SoundType {
    companion object {
        const val ALL = 0
        const val SOUND = 1
        const val VIBRATION = 2
        const val NOTHING = 3
    }
}
