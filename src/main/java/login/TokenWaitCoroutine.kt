/*
 * Suspends on TokenWaiter.await and returns whatever it yields.
 */
package login

import tokens.TokenWaiter

class TokenWaitCoroutine {

    suspend operator fun invoke(): Any? {
        return TokenWaiter.await()
    }
}
