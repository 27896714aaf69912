/*
 * Declares one method that receives a LookModeSettingActivity for injection.
 */
package com.norbelia.text.activity.setting;

public interface LookModeSettingActivity_GeneratedInjector {
  void injectLookModeSettingActivity(LookModeSettingActivity lookModeSettingActivity);
}
