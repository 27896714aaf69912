/*
 * Declares one method that receives an EditModeSettingActivity for injection.
 */
package com.norbelia.text.activity.setting;

public interface EditModeSettingActivity_GeneratedInjector {
  void injectEditModeSettingActivity(EditModeSettingActivity editModeSettingActivity);
}
