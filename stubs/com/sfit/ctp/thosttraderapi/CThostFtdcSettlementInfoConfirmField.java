// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcSettlementInfoConfirmField {
    String AccountID, BrokerID, CurrencyID, InvestorID, ConfirmDate, ConfirmTime;
    public void setAccountID(String v) { AccountID = v; }
    public void setBrokerID(String v) { BrokerID = v; }
    public void setCurrencyID(String v) { CurrencyID = v; }
    public void setInvestorID(String v) { InvestorID = v; }
    public void setConfirmDate(String v) { ConfirmDate = v; }
    public void setConfirmTime(String v) { ConfirmTime = v; }
    public String getAccountID() { return AccountID; }
    public String getCurrencyID() { return CurrencyID; }
    public String getInvestorID() { return InvestorID; }
}
