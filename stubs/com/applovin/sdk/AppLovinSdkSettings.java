// Stand-in for the AppLovin SDK (not the real SDK): settings are only stored.
package com.applovin.sdk;

import java.util.List;
public class AppLovinSdkSettings {
    boolean verbose;
    List<String> testIds;
    public void setVerboseLogging(boolean b) { verbose = b; }
    public void setTestDeviceAdvertisingIds(List<String> ids) { testIds = ids; }
}
