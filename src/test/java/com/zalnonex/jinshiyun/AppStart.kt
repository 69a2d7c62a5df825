package com.zalnonex.jinshiyun

import com.zalnonex.jinshiyun.ui.user.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the app's Application and its launcher SplashActivity in Robolectric, with the stand-in backend running and
 * the base-URL setting pointing at it; each screen the app opens is followed, and what it shows is written to
 * target/screens/start-N.png and .txt. Run: mvn -B -ntp test -Dtest=AppStart -Dstart.exclude=none (left out of the plain test run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val run = AppRun()
        run.start(SplashActivity::class.java)
        var n = 0
        // At least the first screen is captured; the loop stops when no new screen is asked for,
        // or after 5 captures, so screens that keep opening each other cannot loop forever.
        do {
            run.settle(1500)
            run.capture("start-${n++}")
        } while (run.follow() != null && n < 5)
    }
}
