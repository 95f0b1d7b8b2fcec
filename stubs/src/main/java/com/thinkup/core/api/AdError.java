// Stand-in for ThinkUp's AdError: the type of an ad error.
package com.thinkup.core.api;

public class AdError {
}
