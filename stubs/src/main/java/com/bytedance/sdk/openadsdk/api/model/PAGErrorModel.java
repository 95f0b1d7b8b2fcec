// Stand-in for Pangle's PAGErrorModel: the type of an ad error.
package com.bytedance.sdk.openadsdk.api.model;

public class PAGErrorModel {
}
