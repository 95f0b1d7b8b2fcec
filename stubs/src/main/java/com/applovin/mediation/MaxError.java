// Stand-in for AppLovin MAX's MaxError: the type of an ad error.
package com.applovin.mediation;

public interface MaxError {
}
