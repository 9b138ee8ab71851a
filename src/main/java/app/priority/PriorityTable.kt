/*
 * Maps five kind keys to ranks: two at 0, two at 1, one at 2.
 */
package app.priority

object PriorityTable {
    val PRIORITIES: Map<Any, Int> = buildMap<Any, Int> {
        put(FirstRankKind.KEY, 0)
        put(FirstRankAltKind.KEY, 0)
        put(SecondRankKind.KEY, 1)
        put(SecondRankAltKind.KEY, 1)
        put(ThirdRankKind.KEY, 2)
    }
}
