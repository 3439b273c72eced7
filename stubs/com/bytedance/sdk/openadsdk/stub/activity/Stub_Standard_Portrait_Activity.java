/* Stand-in for the Pangle (openadsdk) SDK's Stub_Standard_Portrait_Activity: the stand-in full-screen ad screen under Pangle's name, which Pangle's reward and full-screen video stand-ins start. */
package com.bytedance.sdk.openadsdk.stub.activity;

import adstandin.StandInAdActivity;

public class Stub_Standard_Portrait_Activity extends StandInAdActivity {
}
