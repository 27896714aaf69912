/*
 * Declares one method that receives a ColorSettingActivity for injection.
 */
package com.norbelia.text.activity.setting;

public interface ColorSettingActivity_GeneratedInjector {
  void injectColorSettingActivity(ColorSettingActivity colorSettingActivity);
}
