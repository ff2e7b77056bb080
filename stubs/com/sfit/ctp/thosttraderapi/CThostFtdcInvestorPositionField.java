// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcInvestorPositionField {
    /**
     * This stub has getters only. The real class also has setters, and the stub front fills these
     * fields directly.
     */
    String InstrumentID, TradingDay;
    char PosiDirection, PositionDate;
    int YdPosition, Position, OpenVolume, CloseVolume, TodayPosition;
    double OpenAmount, CloseAmount, PositionCost, CloseProfit, PositionProfit;
    public String getInstrumentID() { return InstrumentID; }
    public char getPosiDirection() { return PosiDirection; }
    public char getPositionDate() { return PositionDate; }
    public int getYdPosition() { return YdPosition; }
    public int getPosition() { return Position; }
    public int getOpenVolume() { return OpenVolume; }
    public int getCloseVolume() { return CloseVolume; }
    public double getOpenAmount() { return OpenAmount; }
    public double getCloseAmount() { return CloseAmount; }
    public double getPositionCost() { return PositionCost; }
    public double getCloseProfit() { return CloseProfit; }
    public double getPositionProfit() { return PositionProfit; }
    public String getTradingDay() { return TradingDay; }
    public int getTodayPosition() { return TodayPosition; }
}
