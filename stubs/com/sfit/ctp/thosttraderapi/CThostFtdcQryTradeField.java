// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcQryTradeField {
    String BrokerID, InvestorID, TradeTimeStart, TradeTimeEnd;
    public void setBrokerID(String v) { BrokerID = v; }
    public void setInvestorID(String v) { InvestorID = v; }
    public void setTradeTimeStart(String v) { TradeTimeStart = v; }
    public void setTradeTimeEnd(String v) { TradeTimeEnd = v; }
}
