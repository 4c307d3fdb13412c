package com.welriren.freebeautifulwallpapershd

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Test helpers: run the main looper until a condition holds, and read rows straight from the
 * backend started by stubs/parse-server/start.sh.
 */
object Backend {
    fun waitFor(timeoutMillis: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
