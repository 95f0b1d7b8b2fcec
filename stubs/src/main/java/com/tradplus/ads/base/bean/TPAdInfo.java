// Stand-in for TradPlus's TPAdInfo: the type of a shown ad's details.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
}
