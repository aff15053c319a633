/*
 * Names the two schedulers the with helpers use, so other implementations can supply them.
 */
package jp.co.draratro.swish.rx

import io.reactivex.Scheduler

interface RxService {
    fun io(): Scheduler
    fun mainThread(): Scheduler
}
