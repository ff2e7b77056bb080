package com.example.fy_ctp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The library's start: an app's part in one trading session, with Robolectric as the Android host and the
 * stand-in of stubs/ as the front. Prints each broadcast "data" on its own line. Run from the README.
 */
@RunWith(RobolectricTestRunner::class)
class TradeExample {
    @Test
    fun session() {
        val app = RuntimeEnvironment.getApplication()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = println(intent.getStringExtra("data"))
        }, IntentFilter("com.fuyoo.ctp"), Context.RECEIVER_NOT_EXPORTED)
        // Each call returns at once; idling the main Looper lets its answers arrive before the next call.
        fun step(call: () -> Unit) = call().also { shadowOf(Looper.getMainLooper()).idle() }

        val flowPath = Files.createTempDirectory("ctp-flow").toString() + "/"
        step { fy_ctp_jni.initTradeApi(app, flowPath, "tcp://127.0.0.1:41205", "9999", "000001", "secret", "0000000000000000", "fy_app_1.0") }
        step { fy_ctp_jni.ReqAuthenticate() }
        step { fy_ctp_jni.ReqUserLogin() }
        step { fy_ctp_jni.DoSettlement() }
        step { fy_ctp_jni.ReqInstrumentMarginRate("rb2601") }
        step { fy_ctp_jni.DoEntrust("rb2601", 3510.0, buySell = "1", combOffset = "1", Volume = 2) } // fills: last is 3500
        step { fy_ctp_jni.DoEntrust("au2602", 550.0, buySell = "1", combOffset = "1", Volume = 3) } // rests: last is 560
        step { fy_ctp_jni.DoEntrust("rb2601", 3490.0, buySell = "2", combOffset = "2", Volume = 1) } // closes one lot
        step { fy_ctp_jni.DoEntrust("cu2601", 70000.0, buySell = "1", combOffset = "1", Volume = 1) } // not traded here
        step { fy_ctp_jni.ReqEntrust() }
        step { fy_ctp_jni.DoOrderAction("2", "SHFE") }
        step { fy_ctp_jni.ReqTrade("00:00:00", "23:59:59") }
        step { fy_ctp_jni.ReqHold(false) }
        step { fy_ctp_jni.ReqHold(true) }
        step { fy_ctp_jni.ReqAccountInfo() }
        step { fy_ctp_jni.ReqSettlement(SimpleDateFormat("yyyyMMdd").format(Date())) }
        step { fy_ctp_jni.ReqUpdateUserPassword("secret", "s3cret") }
        step { fy_ctp_jni.ReqUserLogout() }
        step { fy_ctp_jni.freeTradeApi() }
    }
}
