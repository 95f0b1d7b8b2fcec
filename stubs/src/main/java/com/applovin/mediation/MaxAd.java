// Stand-in for AppLovin MAX's MaxAd: the type of a served ad; no ad is ever served here.
package com.applovin.mediation;

public interface MaxAd {
}
