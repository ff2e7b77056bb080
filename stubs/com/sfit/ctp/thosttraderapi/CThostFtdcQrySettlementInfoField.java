// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcQrySettlementInfoField {
    String AccountID, BrokerID, CurrencyID, InvestorID, TradingDay;
    public void setAccountID(String v) { AccountID = v; }
    public void setBrokerID(String v) { BrokerID = v; }
    public void setCurrencyID(String v) { CurrencyID = v; }
    public void setInvestorID(String v) { InvestorID = v; }
    public void setTradingDay(String v) { TradingDay = v; }
}
