// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcInputOrderActionField {
    String BrokerID, UserID, InvestorID, OrderSysID, ExchangeID, InstrumentID;
    char ActionFlag;
    int VolumeChange;
    public void setBrokerID(String v) { BrokerID = v; }
    public void setUserID(String v) { UserID = v; }
    public void setInvestorID(String v) { InvestorID = v; }
    public void setOrderSysID(String v) { OrderSysID = v; }
    public void setExchangeID(String v) { ExchangeID = v; }
    public void setActionFlag(char v) { ActionFlag = v; }
    public String getInstrumentID() { return InstrumentID; }
    public String getOrderSysID() { return OrderSysID; }
    public int getVolumeChange() { return VolumeChange; }
}
