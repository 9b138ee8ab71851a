/*
 * Push categories, each paired with the topic string it stands for.
 */
package kr.torrivex.yhnews.data

enum class PushType(val topic: String) {
    TODAY("latest"),
    WEEKEND("weekendpick"),
    WEATHER("weather"),
    POLITICS("politics"),
    SOCIETY("society"),
    ECONOMY("economy"),
    SPORTS("sports"),
    WORLD("world")
}
