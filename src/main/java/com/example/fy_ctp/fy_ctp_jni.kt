/*
 * Wraps the native CTP trader API in one shared object so the rest of the app can log in, query
 * and place orders through static calls. Using the companion object loads the two native
 * libraries. initTradeApi must then run first: it stores the broker and user settings in shared
 * fields, creates the API, attaches a CTPTradeHandler to receive its callbacks and starts it. Each
 * later request fills a fresh request struct from those fields, takes the next value of the shared
 * m_requestId counter and returns the API's result code unchanged. SendBoard passes text to the
 * app's own broadcast receivers.
 */
package com.example.fy_ctp

import android.content.Context
import android.content.Intent

import com.sfit.ctp.info.DeviceInfoManager
import com.sfit.ctp.thosttraderapi.CThostFtdcInputOrderActionField
import com.sfit.ctp.thosttraderapi.CThostFtdcInputOrderField
import com.sfit.ctp.thosttraderapi.CThostFtdcQryInstrumentMarginRateField
import com.sfit.ctp.thosttraderapi.CThostFtdcQryInvestorPositionDetailField
import com.sfit.ctp.thosttraderapi.CThostFtdcQryInvestorPositionField
import com.sfit.ctp.thosttraderapi.CThostFtdcQryOrderField
import com.sfit.ctp.thosttraderapi.CThostFtdcQrySettlementInfoField
import com.sfit.ctp.thosttraderapi.CThostFtdcQryTradeField
import com.sfit.ctp.thosttraderapi.CThostFtdcQryTradingAccountField
import com.sfit.ctp.thosttraderapi.CThostFtdcReqAuthenticateField
import com.sfit.ctp.thosttraderapi.CThostFtdcReqUserLoginField
import com.sfit.ctp.thosttraderapi.CThostFtdcSettlementInfoConfirmField
import com.sfit.ctp.thosttraderapi.CThostFtdcTraderApi
import com.sfit.ctp.thosttraderapi.CThostFtdcUserLogoutField
import com.sfit.ctp.thosttraderapi.CThostFtdcUserPasswordUpdateField
import com.sfit.ctp.thosttraderapi.THOST_TE_RESUME_TYPE
import com.sfit.ctp.thosttraderapi.thosttradeapiConstants

import java.text.SimpleDateFormat
import java.util.Date

class fy_ctp_jni {

    companion object {
        /**
         * Runs once, when the companion is first used. Load errors are only printed, so the class
         * still loads and a missing library shows up later, when a native method is called.
         */
        init {
            try {
                System.loadLibrary("thosttraderapi")
                System.loadLibrary("thosttraderapi_wrap")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Set only by initTradeApi. Reading this or any other lateinit field before that call
         * throws UninitializedPropertyAccessException.
         */
        lateinit var sTradeApi: CThostFtdcTraderApi
        /**
         * Shared counter for all requests. Each method pre-increments it, so the first request
         * carries ID 1 and each later one the next value.
         */
        var m_requestId = 0
        /**
         * Device info text that ReqAuthenticate fills once and ReqUserLogin reuses.
         */
        private var m_productInfo: String = ""
        var m_CurrencyId :String = ""
        var m_InvestorId :String = ""
        var m_AccountId :String = ""
        /**
         * Order reference held as decimal text. DoEntrust parses and increments it, so it must
         * already hold an integer such as "12" before the first order.
         */
        var MaxOrderRef :String = ""
        lateinit var m_context: Context
        lateinit var m_brokerId: String
        lateinit var m_UserId: String
        lateinit var m_password: String
        lateinit var m_authCode: String
        lateinit var m_appID: String
        lateinit var traderHandler: CTPTradeHandler

        fun initTradeApi(
            context: Context, filePath: String, FrontAddr: String,
            brokerId: String, UserId: String, pwd: String,
            authCode: String, appID: String
        ) {
            m_context = context
            m_UserId = UserId
            m_password = pwd
            m_brokerId = brokerId
            m_authCode = authCode
            m_appID = appID
            // The API is created from filePath. The handler, front address and topic subscriptions
            // are all registered before Init, because Init starts the connection using them.
            sTradeApi = CThostFtdcTraderApi.CreateFtdcTraderApi(filePath)
            traderHandler = CTPTradeHandler()
            sTradeApi.RegisterSpi(traderHandler)
            sTradeApi.RegisterFront(FrontAddr)
            sTradeApi.SubscribePublicTopic(THOST_TE_RESUME_TYPE.THOST_TERT_QUICK)
            sTradeApi.SubscribePrivateTopic(THOST_TE_RESUME_TYPE.THOST_TERT_QUICK)
            sTradeApi.Init()

        }

        /**
         * Sends a logout, then detaches the handler so no further callbacks reach it, and releases
         * the native API. sTradeApi should not be used again until initTradeApi runs.
         */
        fun freeTradeApi() {
            ReqUserLogout()
            sTradeApi.apply {
                RegisterSpi(null)
                Release()
            }
        }

        /**
         * Must run before ReqUserLogin, which sends the product info cached here. If login runs
         * first, it sends an empty product info.
         */
        fun ReqAuthenticate(): Int {
            //获取设备ID信息
            if (m_productInfo == "") {
                // Collected only while the cache is empty. If getCollectInfo yields null, the text
                // "null" is stored; because it is non-empty, it is kept and never collected again.
                m_productInfo =
                    DeviceInfoManager.getCollectInfo(m_context)?.toString(Charsets.UTF_8).toString()
            }
            //认证流程
            val req = CThostFtdcReqAuthenticateField().apply {
                setBrokerID(m_brokerId)
                setUserID(m_UserId)
                setUserProductInfo(m_productInfo)
                setAuthCode(m_authCode)
                setAppID(m_appID)
            }
            return sTradeApi.ReqAuthenticate(req, ++m_requestId)
        }

        fun ReqUserLogin(): Int {
            val req = CThostFtdcReqUserLoginField().apply {
                setBrokerID(m_brokerId)
                setUserID(m_UserId)
                setPassword(m_password)
                setUserProductInfo(m_productInfo)
            }
            // This login overload also takes the context stored by initTradeApi.
            return sTradeApi.ReqUserLogin(m_context, req, ++m_requestId)
        }

        fun ReqUserLogout(): Int {
            val req = CThostFtdcUserLogoutField().apply {
                setBrokerID(m_brokerId)
                setUserID(m_UserId)
            }
            return sTradeApi.ReqUserLogout(req, ++m_requestId)
        }

        //查询账户信息
        fun ReqAccountInfo(): Int {
            // The account and investor IDs both take the user ID, and the currency is fixed to
            // CNY.
            val req = CThostFtdcQryTradingAccountField().apply {
                setAccountID(m_UserId)
                setBrokerID(m_brokerId)
                setCurrencyID("CNY")
                setInvestorID(m_UserId)
            }
            return sTradeApi.ReqQryTradingAccount(req, ++m_requestId)
        }

        //查询结算单
        fun ReqSettlement(date: String):Int{
            val req = CThostFtdcQrySettlementInfoField().apply {
                setAccountID(m_UserId)
                setBrokerID(m_brokerId)
                setCurrencyID("CNY")
                setInvestorID(m_UserId)
                // The date is passed through exactly as the caller gives it.
                setTradingDay(date)
            }
            return sTradeApi.ReqQrySettlementInfo(req, ++m_requestId)
        }

        //认可结算单
        fun DoSettlement(): Int {
            val req = CThostFtdcSettlementInfoConfirmField().apply {
                setAccountID(m_UserId)
                setBrokerID(m_brokerId)
                setCurrencyID("CNY")
                setInvestorID(m_UserId)
                // Date and time come from the device clock through two separate Date() calls. For
                // example, a confirmation at 9:05:03 gives ConfirmTime "09:05:03".
                setConfirmDate(SimpleDateFormat("yyyyMMdd").format(Date()))
                setConfirmTime(SimpleDateFormat("HH:mm:ss").format(Date()))
            }
            return sTradeApi.ReqSettlementInfoConfirm(req, ++m_requestId)
        }

        //查询持仓信息
        fun ReqHold(isDetail: Boolean): Int {
            // Chooses between the per-trade detail query and the position query. Each path clears
            // and tags its own pair of handler fields, and the ID it records is the same one sent
            // with its request.
            return if (isDetail) {
                val req = CThostFtdcQryInvestorPositionDetailField().apply {
                    setBrokerID(m_brokerId)
                    // Empty exchange, instrument and unit fields leave the query unfiltered on
                    // those keys.
                    setExchangeID("")
                    setInstrumentID("")
                    setInvestUnitID("")
                    setInvestorID(m_UserId)
                }
                // The handler's text buffer is cleared and the ID recorded before the request is
                // sent, as the API may answer from its own thread at once.
                traderHandler.RspQryPositionDetailString =""
                traderHandler.PositionDetailRequestID = ++m_requestId
                sTradeApi.ReqQryInvestorPositionDetail(req, m_requestId)
            } else {
                val req = CThostFtdcQryInvestorPositionField().apply {
                    setBrokerID(m_brokerId)
                    setExchangeID("")
                    setInstrumentID("")
                    setInvestorID(m_UserId)
                    setInvestUnitID("")
                }
                traderHandler.RspQryPositionString = ""
                traderHandler.PositionRequestID = ++m_requestId
                sTradeApi.ReqQryInvestorPosition(req, m_requestId)
            }
        }

        //查询委托信息
        fun ReqEntrust(): Int {
            val req = CThostFtdcQryOrderField().apply {
                setBrokerID(m_brokerId)
                setInvestorID(m_UserId)
            }
            // OrderRequestID is set to the ID of this query before the query is sent.
            traderHandler.RspQryOrderString = ""
            traderHandler.OrderRequestID = ++m_requestId
            return sTradeApi.ReqQryOrder(req, m_requestId)
        }

        //查询成交信息
        fun ReqTrade(startTime: String="",endTime: String=""): Int {
            val req = CThostFtdcQryTradeField().apply {
                setBrokerID(m_brokerId)
                setInvestorID(m_UserId)
                setTradeTimeEnd(endTime)
                setTradeTimeStart(startTime)
            }
            // TradeRequestID is set to the ID of this query before the query is sent.
            traderHandler.RspQryTradeString = ""
            traderHandler.TradeRequestID = ++m_requestId
            return sTradeApi.ReqQryTrade(req, m_requestId)
        }

        //委托报单
        fun DoEntrust(
            instrument: String, price: Double, stopPrice: Double = 0.0, buySell: String,
            combOffset: String, Volume: Int
        ):Int{
            val req = CThostFtdcInputOrderField().apply {
                setBrokerID(m_brokerId)
                setAccountID(m_UserId)
                setInstrumentID(instrument)
                setCombHedgeFlag(thosttradeapiConstants.THOST_FTDC_HF_Speculation.toString())
                // Any value other than "1", "2" or "3" leaves the offset flag unset. For example,
                // "3" sends a close-today offset.
                when (combOffset) {
                    "1" -> setCombOffsetFlag(thosttradeapiConstants.THOST_FTDC_OF_Open.toString())
                    "2" -> setCombOffsetFlag(thosttradeapiConstants.THOST_FTDC_OF_Close.toString())
                    "3" -> setCombOffsetFlag(thosttradeapiConstants.THOST_FTDC_OF_CloseToday.toString())
                }
                setContingentCondition(thosttradeapiConstants.THOST_FTDC_CC_Immediately)
                setCurrencyID("CNY")
                // Any buySell value other than "1" or "2" leaves the direction unset.
                if (buySell == "1") {
                    setDirection(thosttradeapiConstants.THOST_FTDC_D_Buy)
                } else if (buySell == "2") {
                    setDirection(thosttradeapiConstants.THOST_FTDC_D_Sell)
                }
                setExchangeID("")
                setForceCloseReason(thosttradeapiConstants.THOST_FTDC_FCC_NotForceClose)
                setInvestorID(m_UserId)
                setIsAutoSuspend(0)
                setLimitPrice(price)
                setMinVolume(1)
                // A price of 0 gives an any-price order; any other price, 0.5 too, a limit order.
                if (price == 0.0) {
                    setOrderPriceType(thosttradeapiConstants.THOST_FTDC_OPT_AnyPrice)
                } else {
                    setOrderPriceType(thosttradeapiConstants.THOST_FTDC_OPT_LimitPrice)
                }
                // Parses and increments the shared reference, so "12" becomes "13" and each order
                // gets the next reference. Non-numeric text throws NumberFormatException before
                // anything is sent.
                MaxOrderRef = (MaxOrderRef.toInt() + 1).toString()
                setOrderRef(MaxOrderRef)
                // The same pre-incremented ID is stored in the struct and passed to ReqOrderInsert
                // below, so the two always match.
                setRequestID(++m_requestId)
                setStopPrice(stopPrice)
                setTimeCondition(thosttradeapiConstants.THOST_FTDC_TC_GFD)
                setUserForceClose(0)
                setUserID(m_UserId)
                setVolumeCondition(thosttradeapiConstants.THOST_FTDC_VC_AV)
                setVolumeTotalOriginal(Volume)
            }
            return sTradeApi.ReqOrderInsert(req, m_requestId)
        }

        //委托撤单
        fun DoOrderAction(orderSysID: String, exchangID: String): Int {
            // The order to cancel is identified by its exchange ID plus its exchange-side order
            // system ID; no local order reference is set.
            val req = CThostFtdcInputOrderActionField().apply {
                setBrokerID(m_brokerId)
                setUserID(m_UserId)
                setInvestorID(m_UserId)
                setOrderSysID(orderSysID)
                setExchangeID(exchangID)
                setActionFlag(thosttradeapiConstants.THOST_FTDC_AF_Delete)
            }
            return sTradeApi.ReqOrderAction(req, ++m_requestId)
        }

        // 修改密码
        fun ReqUpdateUserPassword(oldPwd: String, newPwd: String): Int {
            val req = CThostFtdcUserPasswordUpdateField().apply {
                setBrokerID(m_brokerId)
                setUserID(m_UserId)
                setOldPassword(oldPwd)
                setNewPassword(newPwd)
            }
            return sTradeApi.ReqUserPasswordUpdate(req, ++m_requestId)
        }

        //查询保证金信息
        fun ReqInstrumentMarginRate(instrument: String): Int {
            val req = CThostFtdcQryInstrumentMarginRateField().apply {
                setBrokerID(m_brokerId)
                setInvestorID(m_UserId)
                setInstrumentID(instrument)
                // Here the hedge flag is passed as the constant itself, whereas DoEntrust turns it
                // into a string for the combined hedge field.
                setHedgeFlag(thosttradeapiConstants.THOST_FTDC_HF_Speculation)
            }
            return sTradeApi.ReqQryInstrumentMarginRate(req, ++m_requestId)
        }

        fun SendBoard(data: String) {
            // setPackage limits delivery to receivers in this app's own package, which read the
            // text from the "data" extra.
            val intent = Intent("com.fuyoo.ctp")
            intent.setPackage(m_context.packageName)
            intent.putExtra("data", data)
            m_context.sendBroadcast(intent)
        }
    }
}
