// Stand-in for the StartApp SDK (an ad service, not rebuilt): base of its ads.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
