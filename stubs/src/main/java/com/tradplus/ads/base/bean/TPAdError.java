// Stand-in for TradPlus's TPAdError: the type of an ad error.
package com.tradplus.ads.base.bean;

public class TPAdError {
}
