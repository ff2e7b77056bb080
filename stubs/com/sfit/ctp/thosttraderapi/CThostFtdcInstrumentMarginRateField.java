// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcInstrumentMarginRateField {
    String InstrumentID;
    double LongMarginRatioByMoney, LongMarginRatioByVolume, ShortMarginRatioByMoney, ShortMarginRatioByVolume;
    public String getInstrumentID() { return InstrumentID; }
    public double getLongMarginRatioByMoney() { return LongMarginRatioByMoney; }
    public double getLongMarginRatioByVolume() { return LongMarginRatioByVolume; }
    public double getShortMarginRatioByMoney() { return ShortMarginRatioByMoney; }
    public double getShortMarginRatioByVolume() { return ShortMarginRatioByVolume; }
}
