/*
 * Receives trader-API callbacks and turns each reply or push into one text message for
 * fy_ctp_jni.SendBoard, which always starts with one of the private topic codes. Simple replies
 * send the bare code, or the code, a '|', and a short text. Table replies send comma-separated
 * column names, a '|', and comma-separated values; the multi-row query tables end each row with
 * ';'. The order, position, position-detail and trade queries build their tables in public string
 * fields across many callbacks and send them only when bIsLast is true, keeping rows only for the
 * request ID held in a matching public field. Login and settlement-confirm replies also write into
 * shared fy_ctp_jni fields.
 */
package com.example.fy_ctp

import com.sfit.ctp.thosttraderapi.CThostFtdcInputOrderActionField
import com.sfit.ctp.thosttraderapi.CThostFtdcInputOrderField
import com.sfit.ctp.thosttraderapi.CThostFtdcInstrumentMarginRateField
import com.sfit.ctp.thosttraderapi.CThostFtdcInvestorPositionDetailField
import com.sfit.ctp.thosttraderapi.CThostFtdcInvestorPositionField
import com.sfit.ctp.thosttraderapi.CThostFtdcOrderField
import com.sfit.ctp.thosttraderapi.CThostFtdcRspAuthenticateField
import com.sfit.ctp.thosttraderapi.CThostFtdcRspInfoField
import com.sfit.ctp.thosttraderapi.CThostFtdcRspUserLoginField
import com.sfit.ctp.thosttraderapi.CThostFtdcSettlementInfoConfirmField
import com.sfit.ctp.thosttraderapi.CThostFtdcSettlementInfoLongField
import com.sfit.ctp.thosttraderapi.CThostFtdcTradeField
import com.sfit.ctp.thosttraderapi.CThostFtdcTraderSpi
import com.sfit.ctp.thosttraderapi.CThostFtdcTradingAccountField
import com.sfit.ctp.thosttraderapi.CThostFtdcUserLogoutField
import com.sfit.ctp.thosttraderapi.CThostFtdcUserPasswordUpdateField
import com.sfit.ctp.thosttraderapi.thosttradeapiConstants

/**
 * Every override calls the superclass method first and then sends at most one message; callbacks
 * not overridden here keep the base-class behaviour.
 */
class CTPTradeHandler : CThostFtdcTraderSpi() {
    /**
     * Topic codes that head each outgoing message: either the code alone (for example "101" after
     * a good login) or the code, '|', and a payload. They are private and are never reassigned
     * within this class.
     */
    private var topcMsg = 4
    private var topcLogin = 101
    private var topcLogout = 102
    private var topcModifyPwd = 103
    private var topcEntrust = 301
    private var topcCancelEntrust = 302
    private var topcMakesureSettlementBill = 305
    private var topcStatusCondOrd = 308
    private var topcStatusLimitOrd = 309
    private var topcEntrustLimitOrd = 312
    private var topcQryContractTable = 401
    private var topcQryContractDetail = 402
    private var topcQryEntrust = 403
    private var topcQryFund = 404
    private var topcQryHold = 405
    private var topcQryTrade = 406
    private var topcQryTradeHis = 407
    private var topcQrySettlementBill = 408
    private var topcQryMakesureSettlementBill = 409
    private var topcQryCondOrd = 410
    private var topcQryLimitOrd = 411
    private var topcQryContractBond = 412
    /**
     * Used for every OnRtnOrder push, whatever state the order is in.
     */
    private var topcPushUnknow = 800

    override fun OnRspError(
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspError(pRspInfo, nRequestID, bIsLast)
        // Only errorMsg goes out, without errorID, so two errors with the same text look the same;
        // a null pRspInfo sends nothing.
        if (pRspInfo != null) {
            fy_ctp_jni.SendBoard(topcMsg.toString() +"|"+ pRspInfo.errorMsg)
        }
    }

    override fun OnFrontConnected() {
        super.OnFrontConnected()
        // Fixed status text under code 4; this class keeps no connection state of its own.
        fy_ctp_jni.SendBoard(topcMsg.toString() +"|"+ "前置已连接")
    }

    override fun OnFrontDisconnected(nReason: Int) {
        super.OnFrontDisconnected(nReason)
        // nReason is not put into the message, so every disconnect produces the same text.
        fy_ctp_jni.SendBoard(topcMsg.toString() +"|"+ "前置已断开")
    }

    override fun OnRspAuthenticate(
        pRspAuthenticateField: CThostFtdcRspAuthenticateField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspAuthenticate(pRspAuthenticateField, pRspInfo, nRequestID, bIsLast)
        // pRspInfo is not read, so this text is sent for every authentication reply whatever it
        // carries.
        fy_ctp_jni.SendBoard(topcMsg.toString() +"|"+ "用户已认证")
    }

    override fun OnRspUserLogin(
        pRspUserLogin: CThostFtdcRspUserLoginField,
        pRspInfo: CThostFtdcRspInfoField,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspUserLogin(pRspUserLogin, pRspInfo, nRequestID, bIsLast)
        // A refused login sends "101|" with errorID and errorMsg run together, as the password
        // reply does.
        if (pRspInfo.errorID != 0) {
            fy_ctp_jni.SendBoard(topcLogin.toString() + "|" + pRspInfo.errorID + pRspInfo.errorMsg)
            return
        }
        // Success sends the bare "101" and then stores maxOrderRef in the shared fy_ctp_jni field;
        // the early return above means a refused login leaves that field as it was.
        fy_ctp_jni.SendBoard(topcLogin.toString())
        fy_ctp_jni.MaxOrderRef = pRspUserLogin.maxOrderRef
    }

    override fun OnRspUserLogout(
        pUserLogout: CThostFtdcUserLogoutField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspUserLogout(pUserLogout, pRspInfo, nRequestID, bIsLast)
        // Sent for every logout reply, with no payload and without reading pRspInfo.
        fy_ctp_jni.SendBoard(topcLogout.toString())
    }

    override fun OnRspQrySettlementInfo(
        pSettlementInfo: CThostFtdcSettlementInfoLongField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspQrySettlementInfo(pSettlementInfo, pRspInfo, nRequestID, bIsLast)
        // Each callback forwards its own content piece as a separate 408 message; pieces are not
        // joined and bIsLast is not used, so one statement can arrive as several messages. A null
        // piece sends nothing.
        if(pSettlementInfo!=null){
            fy_ctp_jni.SendBoard(topcQrySettlementBill.toString() +"|"+ pSettlementInfo.content)
        }
    }

    override fun OnRspQrySettlementInfoConfirm(
        pSettlementInfoConfirm: CThostFtdcSettlementInfoConfirmField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspQrySettlementInfoConfirm(pSettlementInfoConfirm, pRspInfo, nRequestID, bIsLast)
        // Whenever a confirm record comes back, its three IDs overwrite the shared fy_ctp_jni
        // fields, so code reading m_AccountId and the others sees the latest reply. The bare 409
        // below is sent even when the record is null.
        if (pSettlementInfoConfirm != null) {
            fy_ctp_jni.m_CurrencyId = pSettlementInfoConfirm.currencyID
            fy_ctp_jni.m_InvestorId = pSettlementInfoConfirm.investorID
            fy_ctp_jni.m_AccountId = pSettlementInfoConfirm.accountID
        }
        fy_ctp_jni.SendBoard(topcQryMakesureSettlementBill.toString())
    }

    override fun OnRspSettlementInfoConfirm(
        pSettlementInfoConfirm: CThostFtdcSettlementInfoConfirmField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspSettlementInfoConfirm(pSettlementInfoConfirm, pRspInfo, nRequestID, bIsLast)
        // Same copy as in the query reply above; only the topic code differs (305 here, 409
        // there).
        if (pSettlementInfoConfirm != null) {
            fy_ctp_jni.m_CurrencyId = pSettlementInfoConfirm.currencyID
            fy_ctp_jni.m_InvestorId = pSettlementInfoConfirm.investorID
            fy_ctp_jni.m_AccountId = pSettlementInfoConfirm.accountID
        }
        fy_ctp_jni.SendBoard(topcMakesureSettlementBill.toString())
    }

    override fun OnRspQryTradingAccount(
        pTradingAccount: CThostFtdcTradingAccountField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspQryTradingAccount(pTradingAccount, pRspInfo, nRequestID, bIsLast)
        // A null record sends nothing. pRspInfo is not read and bIsLast is not used, so each
        // account record goes out at once as its own message.
        if(pTradingAccount!=null){
            var Separator = ","
            // The name list and the value list below each hold 45 entries in the same order, so
            // the nth name labels the nth value; adding, removing or moving a field means changing
            // both lists the same way. Numbers print through Kotlin's toString, so a Double
            // balance shows as, say, 1000.0.
            val ColumnName =
                "投资者帐号" + Separator + "上次质押金额" + Separator + "上次信用额度" + Separator + "上次存款额" + Separator + "上次结算准备金" + Separator + "上次占用保证金" + Separator + "利息基数" + Separator + "利息收入" + Separator + "入金金额" + Separator + "出金金额" + Separator + "冻结保证金" + Separator + "冻结资金" + Separator + "冻结手续费" + Separator + "当前保证金总额" + Separator + "资金差额" + Separator + "手续费" + Separator + "平仓盈亏" + Separator + "持仓盈亏" + Separator + "期货结算准备金" + Separator + "可用资金" + Separator + "可取资金" + Separator + "基本准备金" + Separator + "信用额度" + Separator + "质押金额" + Separator +
                        "交易所保证金" + Separator + "投资者交割保证金" + Separator + "交易所交割保证金" + Separator + "保底期货结算准备金" + Separator + "币种" + Separator + "上次货币质入金额" + Separator + "上次货币质出金额" + Separator + "货币质入金额" + Separator + "货币质出金额" + Separator + "货币质押余额" + Separator + "可质押货币金额" + Separator + "特殊产品占用保证金" + Separator + "特殊产品冻结保证金" + Separator + "特殊产品手续费" + Separator + "特殊产品冻结手续费" + Separator + "特殊产品持仓盈亏" + Separator + "特殊产品平仓盈亏" + Separator + "计算特殊产品持仓盈亏" + Separator +
                        "特殊产品交易所保证金" + Separator + "延时换汇冻结金额" + Separator + "剩余换汇额度"
            val ColumnData =
                pTradingAccount.accountID + Separator + pTradingAccount.preMortgage + Separator + pTradingAccount.preCredit + Separator + pTradingAccount.preDeposit + Separator + pTradingAccount.preBalance + Separator + pTradingAccount.preMargin + Separator + pTradingAccount.interestBase + Separator + pTradingAccount.interest + Separator + pTradingAccount.deposit + Separator + pTradingAccount.withdraw + Separator + pTradingAccount.frozenMargin + Separator + pTradingAccount.frozenCash + Separator + pTradingAccount.frozenCommission + Separator + pTradingAccount.currMargin + Separator + pTradingAccount.cashIn + Separator + pTradingAccount.commission + Separator + pTradingAccount.closeProfit + Separator + pTradingAccount.positionProfit + Separator + pTradingAccount.balance + Separator + pTradingAccount.available + Separator + pTradingAccount.withdrawQuota + Separator + pTradingAccount.reserve + Separator + pTradingAccount.credit + Separator + pTradingAccount.mortgage + Separator +
                        pTradingAccount.exchangeMargin + Separator + pTradingAccount.deliveryMargin + Separator + pTradingAccount.exchangeDeliveryMargin + Separator + pTradingAccount.reserveBalance + Separator + pTradingAccount.currencyID + Separator + pTradingAccount.preFundMortgageIn + Separator + pTradingAccount.preFundMortgageOut + Separator + pTradingAccount.fundMortgageIn + Separator + pTradingAccount.fundMortgageOut + Separator + pTradingAccount.fundMortgageAvailable + Separator + pTradingAccount.mortgageableFund + Separator + pTradingAccount.specProductMargin + Separator + pTradingAccount.specProductFrozenMargin + Separator + pTradingAccount.specProductCommission + Separator + pTradingAccount.specProductFrozenCommission + Separator + pTradingAccount.specProductPositionProfit + Separator + pTradingAccount.specProductCloseProfit + Separator + pTradingAccount.specProductPositionProfitByAlg + Separator +
                        pTradingAccount.specProductExchangeMargin + Separator + pTradingAccount.frozenSwap + Separator + pTradingAccount.remainSwap
            // The payload is names, '|', and one row of values with no ';' after it, unlike the
            // multi-row tables below.
            var strdata =
                ColumnName+"|" + ColumnData
            fy_ctp_jni.SendBoard(topcQryFund.toString() +"|"+ strdata)
        }
    }
    /**
     * Holds the order table across OnRspQryOrder callbacks until bIsLast is true. Within this
     * class only OnRspQryOrder writes it, and the header row is put in only while the string is
     * empty.
     */
    var RspQryOrderString = ""
    /**
     * Rows are kept only from callbacks whose nRequestID equals this value; it is public and
     * starts at 0, so only request 0 matches until it is set.
     */
    var OrderRequestID = 0
    override fun OnRspQryOrder(
        pOrder: CThostFtdcOrderField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspQryOrder(pOrder, pRspInfo, nRequestID, bIsLast)
        var separator = ","
        // Any non-null pRspInfo replaces everything gathered so far with "错误代码:" followed by
        // errorID and errorMsg with no gap, e.g. errorID 3 and message "X" give "错误代码:3X"; the row
        // from that same callback is skipped.
        if (pRspInfo != null) {
            RspQryOrderString="错误代码:"+pRspInfo.errorID+pRspInfo.errorMsg
        }else{
            if (RspQryOrderString == "") {
                RspQryOrderString =
                    "合约代码" + separator + "报单编号" + separator + "买卖方向" + separator + "开仓平仓" + separator + "委托价格" + separator + "委托数量" + separator + "请求编号" + separator + "内部编号" + separator + "交易所" + separator + "报单提交状态" + separator + "委托编号" + separator + "报单状态" + separator + "成交数量" + separator + "剩余数量" + separator + "报单日期" + separator + "委托时间" + separator + "序号" + separator + "委托状态" + "|"
            }
            // A callback for another request ID still gets the header added above, but adds no
            // row.
            if (nRequestID == OrderRequestID) {
                if (pOrder != null) {
                    var Direction = ""
                    var OffsetFlag = ""
                    // Any direction other than the buy and sell constants leaves the column blank,
                    // but the row is still written.
                    if (pOrder.direction == thosttradeapiConstants.THOST_FTDC_D_Buy) {
                        Direction = "买"
                    } else if (pOrder.direction == thosttradeapiConstants.THOST_FTDC_D_Sell) {
                        Direction = "卖"
                    }
                    // combOffsetFlag is a String while the constants are chars, so each constant
                    // is turned into a one-character string; only an exact match fills the column,
                    // and any other flag string leaves it blank.
                    if (pOrder.combOffsetFlag == thosttradeapiConstants.THOST_FTDC_OF_Open.toString()) {
                        OffsetFlag = "开仓"
                    } else if (pOrder.combOffsetFlag == thosttradeapiConstants.THOST_FTDC_OF_Close.toString()) {
                        OffsetFlag = "平仓"
                    } else if (pOrder.combOffsetFlag == thosttradeapiConstants.THOST_FTDC_OF_CloseToday.toString()) {
                        OffsetFlag = "平今"
                    }

                        // Each row holds 18 values in the order of the 18 header names and ends
                        // with ';'. The status fields are chars and print as their raw code
                        // character.
                        RspQryOrderString +=
                            pOrder.instrumentID + separator + // 合约代码
                                    pOrder.orderRef + separator +  // 报单编号
                                    Direction + separator +  // 买卖方向
                                    OffsetFlag + separator +  // 开仓平仓
                                    pOrder.limitPrice + separator +  // 委托价格
                                    pOrder.volumeTotalOriginal + separator +  // 委托数量
                                    pOrder.requestID + separator +  // 请求编号
                                    pOrder.orderLocalID + separator +  // 内部编号
                                    pOrder.exchangeID + separator +  // 交易所
                                    pOrder.orderSubmitStatus + separator +  // 报单提交状态
                                    pOrder.orderSysID + separator +  // 委托编号
                                    pOrder.orderStatus + separator +  // 报单状态
                                    pOrder.volumeTraded + separator +  // 成交数量
                                    pOrder.volumeTotal + separator +  // 剩余数量
                                    pOrder.insertDate + separator +  // 报单日期
                                    pOrder.insertTime + separator +  // 委托时间
                                    pOrder.sequenceNo + separator +  // 序号
                                    pOrder.statusMsg + // 委托状态
                                    ";"
                }
            }
        }
        // Only the last callback sends. Two matching orders give "403|" followed by the header,
        // '|', "row1;row2;". If an error callback came last, the payload is the error text alone.
        if (bIsLast) {
            fy_ctp_jni.SendBoard(
                topcQryEntrust.toString() + "|" + RspQryOrderString
            )
        }
    }
    /**
     * Holds the position table across OnRspQryInvestorPosition callbacks; the header row goes in
     * only while it is empty.
     */
    var RspQryPositionString = ""
    /**
     * Rows are kept only when nRequestID equals this value; it is public and starts at 0.
     */
    var PositionRequestID = 0
    override fun OnRspQryInvestorPosition(
        pInvestorPosition: CThostFtdcInvestorPositionField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspQryInvestorPosition(pInvestorPosition, pRspInfo, nRequestID, bIsLast)
        var separator = ","
        if (pRspInfo != null) {
            // Same error rule as in the order query: a non-null pRspInfo replaces the gathered
            // table with the error code and message, and that callback adds no row.
            RspQryPositionString="错误代码:"+pRspInfo.errorID+pRspInfo.errorMsg
        }else{
            if (RspQryPositionString == "") {
                RspQryPositionString =
                    "合约代码" + separator + "买卖方向" + separator + "开仓日期" + separator + "上日持仓" + separator + "今日持仓" + separator + "成交数量" + separator + "平仓量" + separator + "开仓金额" + separator + "平仓金额" + separator + "持仓成本" + separator + "平仓盈亏" + separator + "持仓盈亏" + separator + "交易日" + separator + "今新开仓" + separator + "成交价格" + "|"
            }
            // A callback for another request ID adds only the header, if it is missing.
            if (nRequestID == PositionRequestID) {
                if (pInvestorPosition != null) {
                    // Each row holds 15 values in the order of the 15 header names; the last
                    // column is the average opening price worked out below.
                    var Direction = ""
                    // A posiDirection other than '0' or '1' leaves the column blank while the row
                    // is still written.
                    if (pInvestorPosition.posiDirection == '0') {
                        Direction = "买"
                    } else if (pInvestorPosition.posiDirection == '1') {
                        Direction = "卖"
                    }
                    // openAmount is a double divided by the int openVolume, so the result is a
                    // double. For example, 35000.0 over 10 gives 3500.0. With nothing opened
                    // today (openVolume 0) the column is left empty.
                    RspQryPositionString+=
                        pInvestorPosition.instrumentID + separator +  // 合约代码
                                Direction + separator +
                                pInvestorPosition.positionDate + separator +  // 持仓日期
                                pInvestorPosition.ydPosition + separator +  // 上日持仓
                                pInvestorPosition.position + separator +  // 今日持仓
                                pInvestorPosition.openVolume + separator +  // 成交数量
                                pInvestorPosition.closeVolume + separator +  // 平仓量
                                pInvestorPosition.openAmount + separator +  // 开仓金额
                                pInvestorPosition.closeAmount + separator +  // 平仓金额
                                pInvestorPosition.positionCost + separator +  // 持仓成本
                                pInvestorPosition.closeProfit + separator +  // 平仓盈亏
                                pInvestorPosition.positionProfit + separator +  // 持仓盈亏
                                pInvestorPosition.tradingDay + separator +  // 交易日
                                pInvestorPosition.todayPosition + separator +  // 今新开仓
                                (if (pInvestorPosition.openVolume != 0) pInvestorPosition.openAmount / pInvestorPosition.openVolume else "") +  // 成交价格
                                ";"
                }
            }
        }
        // The position-detail handler below also sends under 405; the two payloads differ in their
        // header rows.
        if (bIsLast) {
            fy_ctp_jni.SendBoard(topcQryHold.toString() + "|" + RspQryPositionString)
        }
    }
    /**
     * Holds the position-detail table across callbacks until bIsLast is true; the header row goes
     * in only while it is empty.
     */
    var RspQryPositionDetailString = ""
    /**
     * Rows are kept only when nRequestID equals this value; it is public and starts at 0.
     */
    var PositionDetailRequestID = 0
    override fun OnRspQryInvestorPositionDetail(
        pInvestorPositionDetail: CThostFtdcInvestorPositionDetailField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspQryInvestorPositionDetail(pInvestorPositionDetail, pRspInfo, nRequestID, bIsLast)
        var separator = ","
        if (pRspInfo != null) {
            // A non-null pRspInfo replaces the gathered table with "错误代码:" plus errorID and
            // errorMsg, and that callback adds no row.
            RspQryPositionDetailString="错误代码:"+pRspInfo.errorID+pRspInfo.errorMsg
        }else{
            if (RspQryPositionDetailString == "") {
                RspQryPositionDetailString =
                    "合约代码"+ separator + "买卖方向"+ separator + "开仓日期"+ separator + "成交编号"+ separator + "成交数量"+ separator + "成交价格"+ separator + "平仓量"+ separator + "平仓金额"+ "|"
            }
            // A callback for another request ID adds only the header, if it is missing.
            if (nRequestID == PositionDetailRequestID) {
                if (pInvestorPositionDetail != null) {
                    var direction = ""
                    if (pInvestorPositionDetail.direction == thosttradeapiConstants.THOST_FTDC_D_Buy) {
                        direction = "买"
                    } else if (pInvestorPositionDetail.direction == thosttradeapiConstants.THOST_FTDC_D_Sell) {
                        direction = "卖"
                    }
                    // Each row holds 8 values in the order of the 8 header names and ends with
                    // ';'; openPrice and closeAmount print as Doubles, e.g. 3500.0.
                    RspQryPositionDetailString +=
                        pInvestorPositionDetail.instrumentID+ separator +  // 合约代码
                                direction+ separator +
                                pInvestorPositionDetail.openDate+ separator +  // 开仓日期
                                pInvestorPositionDetail.tradeID+ separator +  // 成交编号
                                pInvestorPositionDetail.volume+ separator +  // 成交数量
                                pInvestorPositionDetail.openPrice+ separator +  // 成交价格
                                pInvestorPositionDetail.closeVolume+ separator +  // 平仓量
                                pInvestorPositionDetail.closeAmount+  // 平仓金额
                                ";"
                }
            }
        }
        if (bIsLast) {
            // Sent as "405|" plus the detail header, '|', and every row gathered, or the error
            // text alone if an error came last.
            fy_ctp_jni.SendBoard(topcQryHold.toString() + "|" + RspQryPositionDetailString)
        }
    }
    /**
     * Holds the trade table across OnRspQryTrade callbacks until bIsLast is true; the header row
     * goes in only while it is empty.
     */
    var RspQryTradeString = ""
    /**
     * Rows are kept only when nRequestID equals this value; it is public and starts at 0.
     */
    var TradeRequestID = 0
    override fun OnRspQryTrade(
        pTrade: CThostFtdcTradeField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspQryTrade(pTrade, pRspInfo, nRequestID, bIsLast)
        var separator = ","
        if (pRspInfo != null) {
            // A non-null pRspInfo replaces the gathered table with the error code and message, and
            // that callback adds no row.
            RspQryTradeString="错误代码:"+pRspInfo.errorID+pRspInfo.errorMsg
        }else{
            if (RspQryTradeString == "") {
                RspQryTradeString =
                    "合约代码"+ separator + "买卖方向"+ separator + "开仓平仓"+ separator + "成交价格"+ separator + "成交数量"+ separator + "成交时间"+ "|"
            }
            // A callback for another request ID adds only the header, if it is missing.
            if (nRequestID == TradeRequestID) {
                if (pTrade != null) {
                    var Direction = ""
                    var Offset = ""
                    if (pTrade.direction == thosttradeapiConstants.THOST_FTDC_D_Buy)
                        Direction = "买"
                    else if (pTrade.direction == thosttradeapiConstants.THOST_FTDC_D_Sell)
                        Direction = "卖"
                    // offsetFlag is a char compared straight with the constants; only open and
                    // close are mapped, so any other offset such as close-today leaves the column
                    // blank.
                    if (pTrade.offsetFlag == thosttradeapiConstants.THOST_FTDC_OF_Open)
                        Offset = "开"
                    else if (pTrade.offsetFlag == thosttradeapiConstants.THOST_FTDC_OF_Close)
                        Offset = "平"
                    // Each row holds 6 values in the order of the 6 header names and ends with
                    // ';'.
                    RspQryTradeString +=
                        pTrade.instrumentID+ separator +  // 合约代码
                                Direction+ separator +  // 买卖方向
                                Offset+ separator +
                                pTrade.price+ separator +  // 成交价格
                                pTrade.volume+ separator +  // 成交数量
                                pTrade.tradeTime+
                                ";"
                }
            }
        }
        if (bIsLast) {
            // Sent as "406|" plus the header, '|', and every row, e.g. two trades give
            // "406|<header>|<row1>;<row2>;".
            fy_ctp_jni.SendBoard(topcQryTrade.toString() + "|" + RspQryTradeString)
        }
    }

    override fun OnRspUserPasswordUpdate(
        pUserPasswordUpdate: CThostFtdcUserPasswordUpdateField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspUserPasswordUpdate(pUserPasswordUpdate, pRspInfo, nRequestID, bIsLast)
        // Starts empty so that a reply with a null pRspInfo sends the bare "103".
        var strdata = ""
        if (pRspInfo != null) {
            // errorID and errorMsg are joined with no gap, e.g. errorID 5 and message "X" give
            // "103|5X".
            strdata += "|" + pRspInfo.errorID + pRspInfo.errorMsg
        }
        fy_ctp_jni.SendBoard(topcModifyPwd.toString() + strdata)
    }

    override fun OnRspOrderInsert(
        pInputOrder: CThostFtdcInputOrderField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspOrderInsert(pInputOrder, pRspInfo, nRequestID, bIsLast)
        // Starts empty, so a reply with a null pRspInfo sends the bare "301".
        var strdata: String = ""
        if (pRspInfo != null) {
            // Gives "301|" followed by errorID and errorMsg run together, the same layout as the
            // error push below.
            strdata += "|" + pRspInfo.errorID + pRspInfo.errorMsg
        }
        fy_ctp_jni.SendBoard(topcEntrust.toString() + strdata)
    }

    override fun OnErrRtnOrderInsert(
        pInputOrder: CThostFtdcInputOrderField?,
        pRspInfo: CThostFtdcRspInfoField?
    ) {
        super.OnErrRtnOrderInsert(pInputOrder, pRspInfo)
        // Error pushes share code 301 and the same payload layout with the insert reply above;
        // nothing is sent when pRspInfo is null.
        if (pRspInfo != null) {
            fy_ctp_jni.SendBoard(topcEntrust.toString() + "|" + pRspInfo.errorID + pRspInfo.errorMsg)
        }
    }

    override fun OnRtnOrder(pOrder: CThostFtdcOrderField?) {
        super.OnRtnOrder(pOrder)
        // Each push is sent at once and nothing is gathered across calls; the payload is 9 header
        // names, '|', and one row of 9 values with no ';' after it.
        var separator = ","
        var RtnStrData = "";
        if (null != pOrder) {
            RtnStrData =
                "合约代码" + separator + "报单编号"+ separator + "请求编号"+ separator + "内部编号"+ separator + "报单提交状态" + separator + "委托编号" + separator + "报单状态" + separator + "序号" + separator + "委托状态" + "|" + pOrder.instrumentID + separator +  //合约代码
                        pOrder.orderRef + separator +  //报单编号
                        pOrder.requestID + separator +  //请求编号
                        pOrder.orderLocalID + separator +  //内部编号
                        pOrder.orderSubmitStatus + separator +  //报单提交状态
                        pOrder.orderSysID + separator +  //委托编号
                        pOrder.orderStatus + separator +  //报单状态
                        pOrder.sequenceNo + separator +  //序号
                        pOrder.statusMsg;
        }
        else
        {
            // With a null pOrder the header alone is sent, still ending in '|'.
            RtnStrData =
                "合约代码" + separator + "报单编号"+ separator + "请求编号"+ separator + "内部编号"+ separator + "报单提交状态" + separator + "委托编号" + separator + "报单状态" + separator + "序号" + separator + "委托状态" + "|";
        }
        fy_ctp_jni.SendBoard(topcPushUnknow.toString() + "|" + RtnStrData)
    }
    override fun OnRspQryInstrumentMarginRate(
        pInstrumentMarginRate: CThostFtdcInstrumentMarginRateField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspQryInstrumentMarginRate(pInstrumentMarginRate, pRspInfo, nRequestID, bIsLast)
        // strdata is local and rebuilt on every call, so the message sent when bIsLast is true
        // carries only that final callback's record or error.
        var strdata = ""
        var separator = ","
        if (pRspInfo != null) {
            // A non-null pRspInfo gives "错误代码:" plus errorID and errorMsg, and any record in the
            // same callback is not shown.
            strdata="错误代码:"+pRspInfo.errorID+pRspInfo.errorMsg
        } else if (null != pInstrumentMarginRate) {
            // Five header names, '|', and one row of five values with no ';' after it; the ratios
            // print as Doubles.
            strdata =
                "合约代码"+ separator + "多头保证金率"+ separator + "多头保证金费"+ separator + "空头保证金率"+ separator + "空头保证金费"+ "|" + pInstrumentMarginRate.instrumentID + separator +  //合约代码
                        pInstrumentMarginRate.longMarginRatioByMoney + separator +  //多头保证金率
                        pInstrumentMarginRate.longMarginRatioByVolume + separator +  //多头保证金费
                        pInstrumentMarginRate.shortMarginRatioByMoney + separator +  //空头保证金率
                        pInstrumentMarginRate.shortMarginRatioByVolume;  //空头保证金费
        }else{
            // With neither an error nor a record, the header alone is sent, still ending in '|'.
            strdata =
                "合约代码"+ separator + "多头保证金率"+ separator + "多头保证金费"+ separator + "空头保证金率"+ separator + "空头保证金费" +"|"
        }

        if (bIsLast) {
           fy_ctp_jni.SendBoard(topcQryContractBond.toString() +"|"+strdata)
        }
    }


    override fun OnRspOrderAction(
        pInputOrderAction: CThostFtdcInputOrderActionField?,
        pRspInfo: CThostFtdcRspInfoField?,
        nRequestID: Int,
        bIsLast: Boolean
    ) {
        super.OnRspOrderAction(pInputOrderAction, pRspInfo, nRequestID, bIsLast)
        // Local and rebuilt on each call, so only the callback with bIsLast true is sent, under
        // code 302.
        var strdata = ""
        if (pRspInfo != null) {
            // A non-null pRspInfo sends only the error code and message, even if the same callback
            // carries an action record.
            strdata = "错误代码:" + pRspInfo.errorID + pRspInfo.errorMsg
        } else if (null != pInputOrderAction) {
            // The header is written as a literal "合约代码,报单编号,数量变化" with ',' as the separator,
            // followed by '|' and one row of three values with no ';' after it.
            strdata ="合约代码,报单编号,数量变化|"+
                pInputOrderAction.instrumentID + ","+
                pInputOrderAction.orderSysID + ","+
                pInputOrderAction.volumeChange
        }else{
            // With neither an error nor a record, the header alone is sent, still ending in '|'.
            strdata ="合约代码,报单编号,数量变化|"
        }
        if (bIsLast) {
            fy_ctp_jni.SendBoard(topcCancelEntrust.toString() +"|"+strdata)
        }
    }

}
