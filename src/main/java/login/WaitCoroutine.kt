/*
 * Awaits TokenWaiter and returns its result unchanged.
 */
package login

import tokens.TokenWaiter

class WaitCoroutine {

    suspend operator fun invoke(): Any? {
        return TokenWaiter.await()
    }
}
