// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
// No broker's front can be had, so this class plays one in memory. Each request is answered from what it carries,
// from the front's own state (orders, trades, position details) and from stubs/ctp-front.properties, on the main
// Looper, as the real API calls the registered SPI back from its own thread.
package com.sfit.ctp.thosttraderapi;

import static com.sfit.ctp.thosttraderapi.thosttradeapiConstants.*;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class CThostFtdcTraderApi {
    private interface Answer { void to(CThostFtdcTraderSpi spi); }
    private interface Row<T> { void to(T row, boolean last); }

    /** Answers still run while no SPI is registered, so the front's state moves on; they reach nobody. */
    private static final CThostFtdcTraderSpi NO_SPI = new CThostFtdcTraderSpi();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Properties settings = new Properties();
    private final List<CThostFtdcOrderField> orders = new ArrayList<>();
    private final List<CThostFtdcTradeField> trades = new ArrayList<>();
    private final List<CThostFtdcInvestorPositionDetailField> details = new ArrayList<>();
    private CThostFtdcTraderSpi spi;
    private String front = "", password;
    private boolean loggedIn, released;
    private int maxOrderRef, sequence;

    private CThostFtdcTraderApi() {
        try (InputStream in = CThostFtdcTraderApi.class.getResourceAsStream("/ctp-front.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The flow path is ignored here and no flow files are written, while the real API keeps its
     * flow files under that path.
     */
    public static CThostFtdcTraderApi CreateFtdcTraderApi(String flowPath) { return new CThostFtdcTraderApi(); }
    public void RegisterSpi(CThostFtdcTraderSpi pSpi) { spi = pSpi; }
    public void RegisterFront(String pszFrontAddress) { front = pszFrontAddress; }
    /**
     * Both subscriptions are empty here. The real API uses the resume type to choose how much of
     * the public and private flows is resent after login.
     */
    public void SubscribePublicTopic(THOST_TE_RESUME_TYPE nResumeType) {}
    public void SubscribePrivateTopic(THOST_TE_RESUME_TYPE nResumeType) {}
    /**
     * Here Release only sets a flag that drops queued answers. The real API also stops its threads
     * and frees the instance.
     */
    public void Release() { released = true; }

    public void Init() {
        // 0x1001: the network could not be read, as with a front that can't be reached.
        post(s -> { if (front.matches("tcp://[^:/]+:\\d+")) s.OnFrontConnected(); else s.OnFrontDisconnected(0x1001); });
    }

    /**
     * Any app ID and auth code are accepted here. The real front checks them against the broker's
     * records and answers a mismatch with an error.
     */
    public int ReqAuthenticate(CThostFtdcReqAuthenticateField req, int id) {
        return post(s -> {
            CThostFtdcRspAuthenticateField rsp = new CThostFtdcRspAuthenticateField();
            rsp.BrokerID = req.BrokerID;
            rsp.UserID = req.UserID;
            rsp.AppID = req.AppID;
            s.OnRspAuthenticate(rsp, null, id, true);
        });
    }

    public int ReqUserLogin(Context context, CThostFtdcReqUserLoginField req, int id) {
        return post(s -> {
            CThostFtdcRspUserLoginField rsp = new CThostFtdcRspUserLoginField();
            // Once a password is kept, a login with another one is refused.
            if (password != null && !password.equals(req.Password)) {
                s.OnRspUserLogin(rsp, error(7, "口令错误"), id, true);
                return;
            }
            loggedIn = true;
            password = req.Password;
            rsp.MaxOrderRef = String.valueOf(maxOrderRef);
            s.OnRspUserLogin(rsp, error(0, ""), id, true);
        });
    }

    public int ReqUserLogout(CThostFtdcUserLogoutField req, int id) {
        return request(id, s -> {
            loggedIn = false;
            s.OnRspUserLogout(req, null, id, true);
        });
    }

    public int ReqUserPasswordUpdate(CThostFtdcUserPasswordUpdateField req, int id) {
        return request(id, s -> {
            boolean match = req.OldPassword.equals(password);
            if (match) password = req.NewPassword;
            s.OnRspUserPasswordUpdate(req, match ? null : error(6, "原口令不匹配"), id, true);
        });
    }

    public int ReqQryTradingAccount(CThostFtdcQryTradingAccountField req, int id) {
        return request(id, s -> s.OnRspQryTradingAccount(account(req.AccountID, req.CurrencyID), null, id, true));
    }

    public int ReqQrySettlementInfo(CThostFtdcQrySettlementInfoField req, int id) {
        return request(id, s -> {
            List<String> lines = new ArrayList<>();
            for (CThostFtdcTradeField t : trades) {
                if (t.TradeDate.equals(req.TradingDay)) {
                    lines.add("成交 " + t.TradeID + " " + t.InstrumentID + " " + t.Direction + " " + t.OffsetFlag
                            + " " + t.Price + " " + t.Volume + " " + t.TradeTime);
                }
            }
            if (!lines.isEmpty()) {
                CThostFtdcTradingAccountField a = account(req.AccountID, req.CurrencyID);
                lines.addAll(0, Arrays.asList("交易日 " + req.TradingDay, "投资者 " + req.InvestorID,
                        "上日结存 " + a.PreBalance, "平仓盈亏 " + a.CloseProfit, "结存 " + a.Balance));
            }
            List<CThostFtdcSettlementInfoLongField> bill = new ArrayList<>();
            for (String line : lines) {
                CThostFtdcSettlementInfoLongField f = new CThostFtdcSettlementInfoLongField();
                f.Content = line;
                bill.add(f);
            }
            rows(bill, (f, last) -> s.OnRspQrySettlementInfo(f, null, id, last));
        });
    }

    public int ReqSettlementInfoConfirm(CThostFtdcSettlementInfoConfirmField req, int id) {
        return request(id, s -> {
            CThostFtdcSettlementInfoConfirmField c = new CThostFtdcSettlementInfoConfirmField();
            c.BrokerID = req.BrokerID;
            c.InvestorID = req.InvestorID;
            c.AccountID = req.AccountID;
            c.CurrencyID = req.CurrencyID;
            c.ConfirmDate = req.ConfirmDate;
            c.ConfirmTime = req.ConfirmTime;
            s.OnRspSettlementInfoConfirm(c, null, id, true);
        });
    }

    public int ReqQryInvestorPosition(CThostFtdcQryInvestorPositionField req, int id) {
        return request(id, s -> rows(positions(), (p, last) -> s.OnRspQryInvestorPosition(p, null, id, last)));
    }

    public int ReqQryInvestorPositionDetail(CThostFtdcQryInvestorPositionDetailField req, int id) {
        return request(id, s -> rows(details, (d, last) -> s.OnRspQryInvestorPositionDetail(d, null, id, last)));
    }

    public int ReqQryOrder(CThostFtdcQryOrderField req, int id) {
        return request(id, s -> rows(orders, (o, last) -> s.OnRspQryOrder(o, null, id, last)));
    }

    public int ReqQryTrade(CThostFtdcQryTradeField req, int id) {
        return request(id, s -> {
            List<CThostFtdcTradeField> found = new ArrayList<>();
            for (CThostFtdcTradeField t : trades) {
                if ((req.TradeTimeStart.isEmpty() || t.TradeTime.compareTo(req.TradeTimeStart) >= 0)
                        && (req.TradeTimeEnd.isEmpty() || t.TradeTime.compareTo(req.TradeTimeEnd) <= 0)) {
                    found.add(t);
                }
            }
            rows(found, (t, last) -> s.OnRspQryTrade(t, null, id, last));
        });
    }

    public int ReqQryInstrumentMarginRate(CThostFtdcQryInstrumentMarginRateField req, int id) {
        return request(id, s -> {
            String[] instrument = instrument(req.InstrumentID);
            if (instrument == null) {
                s.OnRspQryInstrumentMarginRate(null, error(2, "合约不存在"), id, true);
                return;
            }
            CThostFtdcInstrumentMarginRateField rate = new CThostFtdcInstrumentMarginRateField();
            rate.InstrumentID = req.InstrumentID;
            rate.LongMarginRatioByMoney = rate.ShortMarginRatioByMoney = Double.parseDouble(instrument[2]);
            s.OnRspQryInstrumentMarginRate(rate, null, id, true);
        });
    }

    public int ReqOrderInsert(CThostFtdcInputOrderField req, int id) {
        return request(id, s -> {
            maxOrderRef = Math.max(maxOrderRef, Integer.parseInt(req.OrderRef));
            String[] instrument = instrument(req.InstrumentID);
            boolean buy = req.Direction == THOST_FTDC_D_Buy;
            CThostFtdcRspInfoField refusal = instrument == null ? error(2, "合约不存在")
                    : !buy && req.Direction != THOST_FTDC_D_Sell || req.CombOffsetFlag == null
                            || req.CombOffsetFlag.isEmpty() ? error(3, "报单字段有误")
                    : req.CombOffsetFlag.charAt(0) != THOST_FTDC_OF_Open
                            && req.VolumeTotalOriginal > openVolume(req.InstrumentID, !buy) ? error(4, "平仓量超过持仓量")
                    : null;
            // Called on success too here, with null info. The real API calls OnRspOrderInsert only
            // for an order that CTP refuses, and reports an accepted order through OnRtnOrder
            // alone.
            s.OnRspOrderInsert(req, refusal, id, true);
            if (refusal != null) {
                s.OnErrRtnOrderInsert(req, refusal);
                return;
            }
            CThostFtdcOrderField o = new CThostFtdcOrderField();
            o.InstrumentID = req.InstrumentID;
            o.OrderRef = req.OrderRef;
            o.Direction = req.Direction;
            o.CombOffsetFlag = req.CombOffsetFlag;
            o.LimitPrice = req.LimitPrice;
            o.VolumeTotalOriginal = req.VolumeTotalOriginal;
            o.RequestID = req.RequestID;
            o.ExchangeID = instrument[0];
            o.SequenceNo = ++sequence;
            o.OrderSysID = o.OrderLocalID = String.valueOf(o.SequenceNo);
            o.InsertDate = format("yyyyMMdd");
            o.InsertTime = format("HH:mm:ss");
            o.OrderSubmitStatus = '3'; // accepted
            double last = Double.parseDouble(instrument[1]);
            boolean anyPrice = req.OrderPriceType == THOST_FTDC_OPT_AnyPrice;
            if (anyPrice || (buy ? req.LimitPrice >= last : req.LimitPrice <= last)) {
                o.OrderStatus = '0'; // all traded
                o.VolumeTraded = req.VolumeTotalOriginal;
                o.StatusMsg = "全部成交";
                // No OnRtnTrade is pushed for this fill, unlike the real API, which pushes one for
                // each trade.
                trade(o, anyPrice ? last : req.LimitPrice);
            } else {
                o.OrderStatus = '3'; // resting, nothing traded
                o.VolumeTotal = req.VolumeTotalOriginal;
                o.StatusMsg = "未成交";
            }
            orders.add(o);
            s.OnRtnOrder(o);
        });
    }

    public int ReqOrderAction(CThostFtdcInputOrderActionField req, int id) {
        return request(id, s -> {
            for (CThostFtdcOrderField o : orders) {
                if (o.OrderStatus == '3' && o.OrderSysID.equals(req.OrderSysID) && o.ExchangeID.equals(req.ExchangeID)) {
                    o.OrderStatus = '5'; // cancelled
                    o.StatusMsg = "已撤单";
                    req.InstrumentID = o.InstrumentID;
                    req.VolumeChange = o.VolumeTotal;
                    // Also called on success here. In the real API, a successful cancel shows only
                    // as an OnRtnOrder with the cancelled status.
                    s.OnRspOrderAction(req, null, id, true);
                    s.OnRtnOrder(o);
                    return;
                }
            }
            s.OnRspOrderAction(req, error(5, "找不到可撤的报单"), id, true);
        });
    }

    private void trade(CThostFtdcOrderField o, double price) {
        CThostFtdcTradeField t = new CThostFtdcTradeField();
        t.TradeID = String.valueOf(trades.size() + 1);
        t.InstrumentID = o.InstrumentID;
        t.Direction = o.Direction;
        t.OffsetFlag = o.CombOffsetFlag.charAt(0);
        t.Price = price;
        t.Volume = o.VolumeTraded;
        t.TradeDate = o.InsertDate;
        t.TradeTime = o.InsertTime;
        trades.add(t);
        if (t.OffsetFlag == THOST_FTDC_OF_Open) {
            CThostFtdcInvestorPositionDetailField d = new CThostFtdcInvestorPositionDetailField();
            d.InstrumentID = t.InstrumentID;
            d.Direction = t.Direction;
            d.OpenDate = t.TradeDate;
            d.TradeID = t.TradeID;
            d.Volume = t.Volume;
            d.OpenPrice = price;
            details.add(d);
            return;
        }
        // A close takes its volume off the other direction's details, oldest first.
        int left = t.Volume;
        for (CThostFtdcInvestorPositionDetailField d : details) {
            if (left == 0) break;
            if (!d.InstrumentID.equals(t.InstrumentID) || d.Direction == t.Direction) continue;
            int volume = Math.min(left, d.Volume);
            d.Volume -= volume;
            d.CloseVolume += volume;
            d.CloseAmount += price * volume;
            d.CloseProfit += (price - d.OpenPrice) * volume * sign(d.Direction);
            left -= volume;
        }
    }

    /** One record per instrument and direction, summed from the details. */
    private List<CThostFtdcInvestorPositionField> positions() {
        Map<String, CThostFtdcInvestorPositionField> positions = new LinkedHashMap<>();
        for (CThostFtdcInvestorPositionDetailField d : details) {
            CThostFtdcInvestorPositionField p = positions.computeIfAbsent(d.InstrumentID + d.Direction, key -> {
                CThostFtdcInvestorPositionField n = new CThostFtdcInvestorPositionField();
                n.InstrumentID = d.InstrumentID;
                n.PosiDirection = d.Direction;
                n.PositionDate = '1'; // today
                n.TradingDay = format("yyyyMMdd");
                return n;
            });
            int opened = d.Volume + d.CloseVolume;
            p.Position += d.Volume;
            p.TodayPosition += d.Volume;
            p.OpenVolume += opened;
            p.CloseVolume += d.CloseVolume;
            p.OpenAmount += d.OpenPrice * opened;
            p.CloseAmount += d.CloseAmount;
            p.PositionCost += d.OpenPrice * d.Volume;
            p.CloseProfit += d.CloseProfit;
            p.PositionProfit += (Double.parseDouble(instrument(d.InstrumentID)[1]) - d.OpenPrice) * d.Volume * sign(d.Direction);
        }
        return new ArrayList<>(positions.values());
    }

    private CThostFtdcTradingAccountField account(String accountId, String currencyId) {
        CThostFtdcTradingAccountField a = new CThostFtdcTradingAccountField();
        a.AccountID = accountId;
        a.CurrencyID = currencyId;
        a.PreBalance = Double.parseDouble(settings.getProperty("balance"));
        for (CThostFtdcInvestorPositionField p : positions()) {
            a.CloseProfit += p.CloseProfit;
            a.PositionProfit += p.PositionProfit;
            a.CurrMargin += p.PositionCost * Double.parseDouble(instrument(p.InstrumentID)[2]);
        }
        a.Balance = a.PreBalance + a.CloseProfit + a.PositionProfit;
        a.Available = a.WithdrawQuota = a.Balance - a.CurrMargin;
        return a;
    }

    private int openVolume(String instrumentId, boolean buy) {
        int volume = 0;
        for (CThostFtdcInvestorPositionDetailField d : details) {
            if (d.InstrumentID.equals(instrumentId) && (d.Direction == THOST_FTDC_D_Buy) == buy) volume += d.Volume;
        }
        return volume;
    }

    /** The settings of an instrument that the front trades: exchange, last price, margin ratio; null for another. */
    private String[] instrument(String instrumentId) {
        String value = settings.getProperty(instrumentId);
        return value == null ? null : value.split(",");
    }

    private static int sign(char direction) { return direction == THOST_FTDC_D_Buy ? 1 : -1; }

    private static String format(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

    private static CThostFtdcRspInfoField error(int id, String msg) {
        CThostFtdcRspInfoField info = new CThostFtdcRspInfoField();
        info.ErrorID = id;
        info.ErrorMsg = msg;
        return info;
    }

    /** Requests other than authentication and login need a user logged in. */
    private int request(int id, Answer answer) {
        return post(s -> {
            if (loggedIn) answer.to(s);
            else s.OnRspError(error(1, "未登录"), id, true);
        });
    }

    /** Answers run on the main Looper after the request has returned, on the SPI registered then. */
    private int post(Answer answer) {
        main.post(() -> { if (!released) answer.to(spi != null ? spi : NO_SPI); });
        // Always 0 here. The real API returns −1 when the network fails, −2 when too many requests
        // are waiting, and −3 when the per-second limit is passed.
        return 0;
    }

    private static <T> void rows(List<T> rows, Row<T> row) {
        if (rows.isEmpty()) row.to(null, true);
        for (int i = 0; i < rows.size(); i++) row.to(rows.get(i), i == rows.size() - 1);
    }
}
