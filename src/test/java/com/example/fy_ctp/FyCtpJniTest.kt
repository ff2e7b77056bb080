/*
 * Robolectric tests that drive fy_ctp_jni through each trading request against the in-memory front
 * in stubs/ and compare the text that fy_ctp_jni broadcasts. Before each test a receiver for the
 * com.fuyoo.ctp action is registered and collects every "data" extra. Each step is wrapped in on,
 * which clears the collected messages, makes the calls, idles the main Looper so the front's
 * posted answers and the broadcasts arrive, and masks times of day. Most tests first connect and
 * log in, because the front answers other requests with 未登录 until then. Several also place the
 * filling rb2601 buy so that queries have an order, a trade and a position to report. The expected
 * numbers assume a front that holds no orders from earlier tests.
 */
package com.example.fy_ctp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/** Each job of fy_ctp_jni as an app calls it, with the stand-in of stubs/ as the front (last prices: ctp-front.properties). */
@RunWith(RobolectricTestRunner::class)
class FyCtpJniTest {
    /**
     * The Robolectric Application serves as the Context passed to fy_ctp_jni and as the host of
     * the receiver.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Messages in arrival order. Only on clears it, so it holds just the answers to the calls of
     * the latest on.
     */
    private val got = mutableListOf<String>()
    /**
     * Same yyyyMMdd pattern the front uses to stamp orders, trades and positions, so expected rows
     * can embed it.
     */
    private val today = SimpleDateFormat("yyyyMMdd").format(Date())

    @Before
    fun receive() {
        // Registered as not exported, so only broadcasts sent from inside this app arrive. The !!
        // makes a broadcast without "data" throw in onReceive rather than being recorded as null.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { got += intent.getStringExtra("data")!! }
        }, IntentFilter("com.fuyoo.ctp"), Context.RECEIVER_NOT_EXPORTED)
    }

    /** Makes the calls, lets their answers arrive and returns what was broadcast, with times of day as "T". */
    private fun on(calls: () -> Unit): List<String> {
        // Without this, answers to earlier steps of the same test would leak into the result.
        got.clear()
        calls()
        // The front posts its answers to the main Looper, so nothing is delivered until this runs
        // the queued tasks.
        shadowOf(Looper.getMainLooper()).idle()
        // Times differ from run to run, so "…,2,14:03:27;" becomes "…,2,T;". Dates have no colons
        // and stay as they are.
        return got.map { it.replace(Regex("\\d\\d:\\d\\d:\\d\\d"), "T") }
    }

    private fun connect(front: String = "tcp://127.0.0.1:41205") = on {
        // Flow path with a trailing slash, broker 9999, user and investor 000001, password
        // "secret". The remaining arguments are the auth code and app ID.
        fy_ctp_jni.initTradeApi(app, app.filesDir.path + "/", front, "9999", "000001", "secret", "auth", "app")
    }

    /**
     * Returns nothing, and the connect and login messages are dropped by the next on.
     */
    private fun logIn() {
        connect()
        on { fy_ctp_jni.ReqUserLogin() }
    }

    /**
     * From the labels tests: buySell "1" is 买 and "2" is 卖; combOffset "1" is 开仓, "2" is 平仓 and
     * "3" is 平今.
     */
    private fun order(instrument: String, price: Double, buySell: String, combOffset: String, volume: Int) =
        fy_ctp_jni.DoEntrust(instrument, price, buySell = buySell, combOffset = combOffset, Volume = volume)

    /** Buys 2 rb2601 at 3510; the last price is 3500, so it fills. */
    private fun buyFilled() = on { order("rb2601", 3510.0, "1", "1", 2) }

    @Test
    fun connectsToFront() = assertEquals(listOf("4|前置已连接"), connect())

    @Test
    fun authenticates() {
        connect()
        assertEquals(listOf("4|用户已认证"), on { fy_ctp_jni.ReqAuthenticate() })
    }

    @Test
    fun logsIn() {
        connect()
        // Set to 7 first so the next assertion shows that login replaced it with "0", the value
        // the front returns while it has seen no orders.
        fy_ctp_jni.MaxOrderRef = "7"
        assertEquals(listOf("101"), on { fy_ctp_jni.ReqUserLogin() })
        assertEquals("0", fy_ctp_jni.MaxOrderRef)
        // The front now keeps "s3cret" as the password.
        on { fy_ctp_jni.ReqUpdateUserPassword("secret", "s3cret"); fy_ctp_jni.ReqUserLogout() }
        // fy_ctp_jni still sends the password given to initTradeApi, so the front refuses with
        // ErrorID 7. The message joins 101 with that ID and the error text.
        assertEquals(listOf("101|7口令错误"), on { fy_ctp_jni.ReqUserLogin() }) // still with "secret"
    }

    @Test
    fun logsOut() {
        logIn()
        assertEquals(listOf("102"), on { fy_ctp_jni.ReqUserLogout() })
    }

    @Test
    fun releasesApi() {
        logIn()
        // After release, neither this call nor a later query broadcasts anything, because the
        // front drops every answer once released.
        assertEquals(listOf<String>(), on { fy_ctp_jni.freeTradeApi() })
        assertEquals(listOf<String>(), on { fy_ctp_jni.ReqAccountInfo() })
    }

    @Test
    fun queriesFunds() {
        logIn()
        buyFilled()
        // single() fails unless exactly one message arrives. The message splits into code, a
        // comma-separated list of names and a comma-separated list of values.
        val (code, names, values) = on { fy_ctp_jni.ReqAccountInfo() }.single().split("|")
        val v = values.split(",")
        // Worked values from the front: positionProfit −20 = (3500 − 3510) × 2; balance 999980 =
        // 1000000 + 0 − 20; currMargin 702 = position cost 7020 × margin ratio 0.1; available
        // 999278 = 999980 − 702.
        assertEquals(listOf("404", 45, 45), listOf(code, names.split(",").size, v.size))
        // account, preBalance, currMargin, closeProfit, positionProfit, balance, available, withdrawQuota, currency
        assertEquals(listOf("000001", "1000000.0", "702.0", "0.0", "-20.0", "999980.0", "999278.0", "999278.0", "CNY"),
            listOf(0, 4, 13, 16, 17, 18, 19, 20, 28).map { v[it] })
    }

    @Test
    fun sendsSettlementBillInChunks() {
        logIn()
        buyFilled()
        // Each bill line is broadcast as its own 408 message. The five heading lines appear only
        // for a day with trades. In the trade line, the two 0s are the trade's direction and
        // offset characters, printed raw.
        assertEquals(listOf("交易日 $today", "投资者 000001", "上日结存 1000000.0", "平仓盈亏 0.0", "结存 999980.0",
            "成交 1 rb2601 0 0 3510.0 2 T").map { "408|$it" }, on { fy_ctp_jni.ReqSettlement(today) })
        // A day without trades gives an empty bill. The front then answers with a single null row,
        // and the test expects no broadcast at all.
        assertEquals(listOf<String>(), on { fy_ctp_jni.ReqSettlement("20200102") })
    }

    @Test
    fun confirmsSettlement() {
        logIn()
        // Cleared first so that the following assertion shows DoSettlement setting all three
        // again.
        fy_ctp_jni.m_CurrencyId = ""
        fy_ctp_jni.m_InvestorId = ""
        fy_ctp_jni.m_AccountId = ""
        assertEquals(listOf("305"), on { fy_ctp_jni.DoSettlement() })
        assertEquals(listOf("CNY", "000001", "000001"),
            listOf(fy_ctp_jni.m_CurrencyId, fy_ctp_jni.m_InvestorId, fy_ctp_jni.m_AccountId))
    }

    @Test
    fun queriesPositions() {
        logIn()
        buyFilled()
        // Against POSITION: opened today (1), 0 yesterday, 2 today, 2 opened, 0 closed, open
        // amount and cost 7020 = 3510 × 2, profit −20. The last column is 7020 / 2 = 3510.
        assertEquals(listOf("405|$POSITION|rb2601,买,1,0,2,2,0,7020.0,0.0,7020.0,0.0,-20.0,$today,2,3510.0;"),
            on { fy_ctp_jni.ReqHold(false) })
    }

    @Test
    fun queriesPositionDetails() {
        logIn()
        buyFilled()
        // Trade ID 1, 2 lots at 3510, nothing closed yet.
        assertEquals(listOf("405|$DETAIL|rb2601,买,$today,1,2,3510.0,0,0.0;"), on { fy_ctp_jni.ReqHold(true) })
    }

    @Test
    fun queriesOrders() {
        logIn()
        buyFilled()
        // Read after the order so it matches the request number the order carried.
        val id = fy_ctp_jni.m_requestId
        // Submit status 3, exchange number 1, status 0 (all traded), 2 traded and 0 remaining,
        // sequence 1.
        assertEquals(listOf("403|$ORDER|rb2601,1,买,开仓,3510.0,2,$id,1,SHFE,3,1,0,2,0,$today,T,1,全部成交;"),
            on { fy_ctp_jni.ReqEntrust() })
    }

    @Test
    fun queriesTradesInWindow() {
        logIn()
        buyFilled()
        // Times compare as HH:mm:ss strings, so 00:00:00–23:59:59 takes in any trade of the day.
        assertEquals(listOf("406|$TRADE|rb2601,买,开,3510.0,2,T;"), on { fy_ctp_jni.ReqTrade("00:00:00", "23:59:59") })
        // No HH:mm:ss time reaches "24:00:00", and an empty end sets no upper bound, so the
        // message stops at the header and "|".
        assertEquals(listOf("406|$TRADE|"), on { fy_ctp_jni.ReqTrade("24:00:00", "") })
    }

    @Test
    fun placesOrderWithNextOrderRef() {
        logIn()
        val pushed = buyFilled()
        // The 301 insert answer comes first, then the 800 push of the filled order. After login
        // set it to "0", the first order moves MaxOrderRef to "1".
        assertEquals(listOf("301", "800|$PUSH|rb2601,1,${fy_ctp_jni.m_requestId},1,3,1,0,1,全部成交"), pushed)
        assertEquals("1", fy_ctp_jni.MaxOrderRef)
        // A buy limit of 0.5 is below au2602's last price of 560, so the order rests and its push
        // ends 未成交.
        assertTrue(on { order("au2602", 0.5, "1", "1", 1) }.last().endsWith(",未成交")) // a limit under 1 rests
    }

    @Test
    fun cancelsOrder() {
        logIn()
        // As the first order of the test it gets exchange number 1 on SHFE, which DoOrderAction
        // names next.
        on { order("au2602", 550.0, "1", "1", 3) } // rests: the last price is 560
        val id = fy_ctp_jni.m_requestId
        // The cancel answer reports all 3 unfilled lots as the volume change. It is followed by a
        // push with status 5.
        assertEquals(listOf("302|合约代码,报单编号,数量变化|au2602,1,3", "800|$PUSH|au2602,1,$id,1,3,1,5,1,已撤单"),
            on { fy_ctp_jni.DoOrderAction("1", "SHFE") })
    }

    @Test
    fun changesPassword() {
        logIn()
        assertEquals(listOf("103"), on { fy_ctp_jni.ReqUpdateUserPassword("secret", "s3cret") })
    }

    @Test
    fun queriesMarginRate() {
        logIn()
        assertEquals(listOf("412|$MARGIN|rb2601,0.1,0.0,0.1,0.0"), on { fy_ctp_jni.ReqInstrumentMarginRate("rb2601") })
    }

    @Test
    fun reportsErrorAnswer() {
        connect()
        assertEquals(listOf("4|未登录"), on { fy_ctp_jni.ReqAccountInfo() })
    }

    @Test
    fun reportsRefusals() {
        assertEquals(listOf("4|前置已断开"), connect("127.0.0.1:41205"))
        logIn()
        // A sell close of 1 lot while no buy lots are held fails the volume check with error 4.
        // The front reports it through both the insert answer and the error push, hence two
        // messages.
        assertEquals(listOf("301|4平仓量超过持仓量", "301|4平仓量超过持仓量"), on { order("rb2601", 3500.0, "2", "2", 1) })
        // No resting order numbered 99 exists, so the cancel fails with error 5.
        assertEquals(listOf("302|错误代码:5找不到可撤的报单"), on { fy_ctp_jni.DoOrderAction("99", "SHFE") })
        assertEquals(listOf("103|6原口令不匹配"), on { fy_ctp_jni.ReqUpdateUserPassword("wrong", "s3cret") })
        // cu2601 is not among the instruments the front trades.
        assertEquals(listOf("412|错误代码:2合约不存在"), on { fy_ctp_jni.ReqInstrumentMarginRate("cu2601") })
    }

    @Test
    fun dropsRowsOfEarlierQuery() {
        logIn()
        buyFilled()
        val queries = listOf({ fy_ctp_jni.ReqEntrust() }, { fy_ctp_jni.ReqHold(false) }, { fy_ctp_jni.ReqHold(true) },
            { fy_ctp_jni.ReqTrade() })
        for (query in queries) {
            // Both requests go out before any answer arrives. The first message should carry only
            // the header, and the second should carry the header followed by every row.
            val (earlier, latest) = on { query(); query() }
            assertTrue(earlier, earlier.endsWith("|") && latest.startsWith(earlier) && latest.endsWith(";"))
        }
    }

    @Test
    fun labelsSidesOffsetsAndAveragePrice() {
        logIn()
        on {
            order("rb2601", 3510.0, "1", "1", 2)
            order("rb2601", 3520.0, "1", "1", 1)
            order("rb2601", 3490.0, "2", "2", 1)
            // The 平今 close takes the last open rb2601 buy lot from the first fill, leaving 1 lot
            // from the 3520 order.
            order("rb2601", 3490.0, "2", "3", 1)
            order("IF2601", 3700.0, "2", "1", 1)
        }
        // Takes the text after the last "|", splits it into rows on ";" (the trailing empty piece
        // is dropped), and keeps only the given column indexes of each row.
        fun columns(message: List<String>, vararg at: Int) = message.single().substringAfterLast("|").split(";")
            .dropLast(1).map { row -> row.split(",").let { c -> at.joinToString(",") { c[it] } } }
        assertEquals(listOf("买,开仓", "买,开仓", "卖,平仓", "卖,平今", "卖,开仓"), columns(on { fy_ctp_jni.ReqEntrust() }, 2, 3))
        // The close-today trade gets an empty offset label here, although the order list labels it
        // 平今.
        assertEquals(listOf("买,开", "买,开", "卖,平", "卖,", "卖,开"), columns(on { fy_ctp_jni.ReqTrade() }, 1, 2))
        // Details whose lots have all been closed stay listed, so the 3510 detail still appears.
        assertEquals(listOf("买", "买", "卖"), columns(on { fy_ctp_jni.ReqHold(true) }, 1))
        // 3513.33 = open amount / open volume = (3510 × 2 + 3520) / 3 = 10540 / 3. Closed lots
        // still count as opened.
        assertEquals(listOf("rb2601,买,3513.3333333333335", "IF2601,卖,3700.0"), columns(on { fy_ctp_jni.ReqHold(false) }, 0, 1, 14))
    }

    /**
     * Column headers that fy_ctp_jni puts between the code and the rows. Each row has one value
     * per name.
     */
    companion object {
        const val ORDER = "合约代码,报单编号,买卖方向,开仓平仓,委托价格,委托数量,请求编号,内部编号,交易所,报单提交状态,委托编号,报单状态,成交数量,剩余数量,报单日期,委托时间,序号,委托状态"
        const val PUSH = "合约代码,报单编号,请求编号,内部编号,报单提交状态,委托编号,报单状态,序号,委托状态"
        const val POSITION = "合约代码,买卖方向,开仓日期,上日持仓,今日持仓,成交数量,平仓量,开仓金额,平仓金额,持仓成本,平仓盈亏,持仓盈亏,交易日,今新开仓,成交价格"
        const val DETAIL = "合约代码,买卖方向,开仓日期,成交编号,成交数量,成交价格,平仓量,平仓金额"
        const val TRADE = "合约代码,买卖方向,开仓平仓,成交价格,成交数量,成交时间"
        const val MARGIN = "合约代码,多头保证金率,多头保证金费,空头保证金率,空头保证金费"
    }
}
