// Stand-in for ThinkUp's TUAdInfo: the type of a shown ad's details.
package com.thinkup.core.api;

public class TUAdInfo {
}
