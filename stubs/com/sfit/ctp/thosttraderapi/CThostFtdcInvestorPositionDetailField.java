// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcInvestorPositionDetailField {
    String InstrumentID, OpenDate, TradeID;
    char Direction;
    int Volume, CloseVolume;
    double OpenPrice, CloseAmount, CloseProfit;
    public String getInstrumentID() { return InstrumentID; }
    public char getDirection() { return Direction; }
    public String getOpenDate() { return OpenDate; }
    public String getTradeID() { return TradeID; }
    public int getVolume() { return Volume; }
    public double getOpenPrice() { return OpenPrice; }
    public int getCloseVolume() { return CloseVolume; }
    public double getCloseAmount() { return CloseAmount; }
}
