/*
 * Counts down once per second, posting an mm:ss label and the remaining seconds to the view model,
 * and cancels the receiver scope at zero.
 */
package app.signin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

@Suppress("FunctionName")
suspend fun CoroutineScope.CountdownCoroutine(sec:Int,viewModel: SignViewModel){
    var count=sec
    repeat( sec+1){
        // Decrementing first means sec=90 posts 01:29 and 89 first; the last post is 00:00 and 0.
        count--
        val min= count/60
        val secs = count % 60
        viewModel.pendingText.postValue("" + (if (min < 10) "0$min" else min) + if (secs < 10) ":0$secs" else ":$secs")
        viewModel.timeoutSeconds.postValue(count)
        if(count==0){
            // Once the scope is cancelled, the following delay throws CancellationException, so
            // the loop's extra (sec+1)th pass never runs.
            cancel()
        }
        delay(1000)
    }

}
