/*
 * Declares one method that receives an OnlyTextSettingActivity for injection.
 */
package com.norbelia.text.activity.setting;

public interface OnlyTextSettingActivity_GeneratedInjector {
  void injectOnlyTextSettingActivity(OnlyTextSettingActivity onlyTextSettingActivity);
}
