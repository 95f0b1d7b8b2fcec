// Stand-in for Pangle's PAGAdEcpmInfo: the type of an ad's revenue report.
package com.bytedance.sdk.openadsdk.api.model;

public class PAGAdEcpmInfo {
}
