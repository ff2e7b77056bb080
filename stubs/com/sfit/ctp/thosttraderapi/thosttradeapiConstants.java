// Stand-in for the CTP trader API (com.sfit.ctp), which no registry serves: only the members that fy_ctp calls.
package com.sfit.ctp.thosttraderapi;

public interface thosttradeapiConstants {
    char THOST_FTDC_D_Buy = '0', THOST_FTDC_D_Sell = '1';
    char THOST_FTDC_OF_Open = '0', THOST_FTDC_OF_Close = '1', THOST_FTDC_OF_CloseToday = '3';
    char THOST_FTDC_HF_Speculation = '1', THOST_FTDC_CC_Immediately = '1', THOST_FTDC_FCC_NotForceClose = '0';
    char THOST_FTDC_OPT_AnyPrice = '1', THOST_FTDC_OPT_LimitPrice = '2';
    char THOST_FTDC_TC_GFD = '3', THOST_FTDC_VC_AV = '1', THOST_FTDC_AF_Delete = '0';
}
