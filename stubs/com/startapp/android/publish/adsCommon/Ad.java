// Stand-in for the StartApp ad base class (see StartAppSDK).
package com.startapp.android.publish.adsCommon;

public class Ad {
}
