// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcUserLogoutField {
    String BrokerID, UserID;
    public void setBrokerID(String v) { BrokerID = v; }
    public void setUserID(String v) { UserID = v; }
}
