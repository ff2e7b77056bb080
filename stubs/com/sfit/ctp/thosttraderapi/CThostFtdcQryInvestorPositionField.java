// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcQryInvestorPositionField {
    String BrokerID, ExchangeID, InstrumentID, InvestorID, InvestUnitID;
    public void setBrokerID(String v) { BrokerID = v; }
    public void setExchangeID(String v) { ExchangeID = v; }
    public void setInstrumentID(String v) { InstrumentID = v; }
    public void setInvestorID(String v) { InvestorID = v; }
    public void setInvestUnitID(String v) { InvestUnitID = v; }
}
