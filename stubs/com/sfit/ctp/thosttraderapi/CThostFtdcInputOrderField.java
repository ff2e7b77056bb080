// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcInputOrderField {
    /**
     * This stub has setters only. The real class also has a getter for each field, and the stub
     * front reads these package-private fields directly.
     */
    String BrokerID, AccountID, InstrumentID, CombHedgeFlag, CombOffsetFlag, CurrencyID, ExchangeID, InvestorID, OrderRef, UserID;
    char ContingentCondition, Direction, ForceCloseReason, OrderPriceType, TimeCondition, VolumeCondition;
    int IsAutoSuspend, MinVolume, RequestID, UserForceClose, VolumeTotalOriginal;
    double LimitPrice, StopPrice;
    public void setBrokerID(String v) { BrokerID = v; }
    public void setAccountID(String v) { AccountID = v; }
    public void setInstrumentID(String v) { InstrumentID = v; }
    public void setCombHedgeFlag(String v) { CombHedgeFlag = v; }
    public void setCombOffsetFlag(String v) { CombOffsetFlag = v; }
    public void setContingentCondition(char v) { ContingentCondition = v; }
    public void setCurrencyID(String v) { CurrencyID = v; }
    public void setDirection(char v) { Direction = v; }
    public void setExchangeID(String v) { ExchangeID = v; }
    public void setForceCloseReason(char v) { ForceCloseReason = v; }
    public void setInvestorID(String v) { InvestorID = v; }
    public void setIsAutoSuspend(int v) { IsAutoSuspend = v; }
    public void setLimitPrice(double v) { LimitPrice = v; }
    public void setMinVolume(int v) { MinVolume = v; }
    public void setOrderPriceType(char v) { OrderPriceType = v; }
    public void setOrderRef(String v) { OrderRef = v; }
    public void setRequestID(int v) { RequestID = v; }
    public void setStopPrice(double v) { StopPrice = v; }
    public void setTimeCondition(char v) { TimeCondition = v; }
    public void setUserForceClose(int v) { UserForceClose = v; }
    public void setUserID(String v) { UserID = v; }
    public void setVolumeCondition(char v) { VolumeCondition = v; }
    public void setVolumeTotalOriginal(int v) { VolumeTotalOriginal = v; }
}
