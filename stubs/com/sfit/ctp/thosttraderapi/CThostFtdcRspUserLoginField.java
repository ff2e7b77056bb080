// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public class CThostFtdcRspUserLoginField {
    String MaxOrderRef;
    public String getMaxOrderRef() { return MaxOrderRef; }
}
