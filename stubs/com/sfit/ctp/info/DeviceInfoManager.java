// Stand-in for the CTP API's device-information collector (a device service, not rebuilt): a short text
// about the device from android.os.Build.
package com.sfit.ctp.info;

import android.content.Context;
import android.os.Build;

import java.nio.charset.StandardCharsets;

public class DeviceInfoManager {
    public static byte[] getCollectInfo(Context context) {
        String info = "Android " + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + ";" + Build.MODEL;
        return info.getBytes(StandardCharsets.UTF_8);
    }
}
