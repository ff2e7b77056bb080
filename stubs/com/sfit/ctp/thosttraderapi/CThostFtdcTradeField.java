// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcTradeField {
    String TradeID, InstrumentID, TradeDate, TradeTime;
    char Direction, OffsetFlag;
    double Price;
    int Volume;
    public String getInstrumentID() { return InstrumentID; }
    public char getDirection() { return Direction; }
    public char getOffsetFlag() { return OffsetFlag; }
    public double getPrice() { return Price; }
    public int getVolume() { return Volume; }
    public String getTradeTime() { return TradeTime; }
}
