// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcQryTradingAccountField {
    String AccountID, BrokerID, CurrencyID, InvestorID;
    public void setAccountID(String v) { AccountID = v; }
    public void setBrokerID(String v) { BrokerID = v; }
    public void setCurrencyID(String v) { CurrencyID = v; }
    public void setInvestorID(String v) { InvestorID = v; }
}
