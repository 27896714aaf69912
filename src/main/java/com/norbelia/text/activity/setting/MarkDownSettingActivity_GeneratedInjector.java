/*
 * Declares one method that receives a MarkDownSettingActivity for injection.
 */
package com.norbelia.text.activity.setting;

public interface MarkDownSettingActivity_GeneratedInjector {
  void injectMarkDownSettingActivity(MarkDownSettingActivity markDownSettingActivity);
}
