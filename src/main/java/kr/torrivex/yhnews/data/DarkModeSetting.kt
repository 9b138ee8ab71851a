/*
 * Three theme choices: follow the default, force dark, or force light.
 */
package kr.torrivex.yhnews.data

enum class DarkModeSetting {
    DEFAULT_MODE, DARK_MODE, LIGHT_MODE
}
