// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcReqAuthenticateField {
    String BrokerID, UserID, UserProductInfo, AuthCode, AppID;
    public void setBrokerID(String v) { BrokerID = v; }
    public void setUserID(String v) { UserID = v; }
    public void setUserProductInfo(String v) { UserProductInfo = v; }
    public void setAuthCode(String v) { AuthCode = v; }
    public void setAppID(String v) { AppID = v; }
}
