/*
 * Controls the splash delay. On construction it schedules a one-shot Timer task, delayed by
 * Utils.getSplashWaitTime() milliseconds, that posts true to transition for the fragment to
 * observe.
 */
package girlfriend.ai.chat.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import girlfriend.ai.chat.utils.Utils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job

class SplashFragmentViewModel(application: Application)
    : AndroidViewModel(application) {

    private var viewModelJob = Job()
    private val timer = Timer()
    private var _transition = MutableLiveData<Boolean>()
    val transition: LiveData<Boolean>
        get() = _transition
    init {
        val waitTime = Utils.getSplashWaitTime()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // postValue is used because TimerTask runs on the timer's background thread, not
                // the main thread.
                _transition.postValue(true)
            }
        }, waitTime)
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
        // Cancelling the timer drops a pending task, so nothing is posted after the view model is
        // cleared.
        timer.cancel()
    }
}
