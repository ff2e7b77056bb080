// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcQryInstrumentMarginRateField {
    String BrokerID, InvestorID, InstrumentID;
    char HedgeFlag;
    public void setBrokerID(String v) { BrokerID = v; }
    public void setInvestorID(String v) { InvestorID = v; }
    public void setInstrumentID(String v) { InstrumentID = v; }
    public void setHedgeFlag(char v) { HedgeFlag = v; }
}
