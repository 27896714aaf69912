// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): privacy switches an app may override (none
// are read here).
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
}
