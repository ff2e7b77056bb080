// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcOrderField {
    /**
     * This stub has getters only, and the stub front sets the fields directly. The real class has
     * a setter as well as a getter for each field.
     */
    String InstrumentID, OrderRef, CombOffsetFlag, OrderLocalID, ExchangeID, OrderSysID, InsertDate, InsertTime, StatusMsg;
    char Direction, OrderSubmitStatus, OrderStatus;
    double LimitPrice;
    int VolumeTotalOriginal, RequestID, VolumeTraded, VolumeTotal, SequenceNo;
    public String getInstrumentID() { return InstrumentID; }
    public String getOrderRef() { return OrderRef; }
    public char getDirection() { return Direction; }
    public String getCombOffsetFlag() { return CombOffsetFlag; }
    public double getLimitPrice() { return LimitPrice; }
    public int getVolumeTotalOriginal() { return VolumeTotalOriginal; }
    public int getRequestID() { return RequestID; }
    public String getOrderLocalID() { return OrderLocalID; }
    public String getExchangeID() { return ExchangeID; }
    public char getOrderSubmitStatus() { return OrderSubmitStatus; }
    public String getOrderSysID() { return OrderSysID; }
    public char getOrderStatus() { return OrderStatus; }
    public int getVolumeTraded() { return VolumeTraded; }
    public int getVolumeTotal() { return VolumeTotal; }
    public String getInsertDate() { return InsertDate; }
    public String getInsertTime() { return InsertTime; }
    public int getSequenceNo() { return SequenceNo; }
    public String getStatusMsg() { return StatusMsg; }
}
