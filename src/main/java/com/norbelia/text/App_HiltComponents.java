/*
 * Declares the Dagger component tree that Hilt uses for this app. SingletonC is the root
 * @Component, and every other nested class is a @Subcomponent reached from it through the builder
 * module and builder entry point that its parent carries. The chain runs from SingletonC to
 * ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from
 * ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. Each class gets its
 * content from the modules it lists and the interfaces it implements. Abstract methods inherited
 * from those interfaces become component methods that Dagger implements, and a parent's bindings
 * stay visible in all of its children.
 */
package com.norbelia.text;

import com.norbelia.text.activity.DocumentActivity_GeneratedInjector;
import com.norbelia.text.activity.DocumentEditFragment_GeneratedInjector;
import com.norbelia.text.activity.MainActivity_GeneratedInjector;
import com.norbelia.text.activity.setting.ColorSettingActivity_GeneratedInjector;
import com.norbelia.text.activity.setting.EditModeSettingActivity_GeneratedInjector;
import com.norbelia.text.activity.setting.GeneralSettingActivity_GeneratedInjector;
import com.norbelia.text.activity.setting.LookModeSettingActivity_GeneratedInjector;
import com.norbelia.text.activity.setting.MarkDownSettingActivity_GeneratedInjector;
import com.norbelia.text.activity.setting.OnlyTextSettingActivity_GeneratedInjector;
import com.norbelia.text.activity.setting.OtherSettingActivity_GeneratedInjector;
import com.norbelia.text.activity.setting.SettingActivityCompose_GeneratedInjector;
import com.norbelia.text.activity.setting.TodoTextSettingActivity_GeneratedInjector;
import com.norbelia.text.activity.setting.ToolbarCustomizationActivity_GeneratedInjector;
import com.norbelia.text.android.wxapi.WXEntryActivity_GeneratedInjector;
import com.norbelia.text.android.wxapi.WXPayEntryActivity_GeneratedInjector;
import com.norbelia.text.viewmodel.ColorSettingViewModel_HiltModules;
import com.norbelia.text.viewmodel.EditModeViewModel_HiltModules;
import com.norbelia.text.viewmodel.GeneralSettingViewModel_HiltModules;
import com.norbelia.text.viewmodel.LookModeViewModel_HiltModules;
import com.norbelia.text.viewmodel.MarkDownSettingViewModel_HiltModules;
import com.norbelia.text.viewmodel.OnlyTextViewModel_HiltModules;
import com.norbelia.text.viewmodel.OtherSettingViewModel_HiltModules;
import com.norbelia.text.viewmodel.SettingsViewModel_HiltModules;
import com.norbelia.text.viewmodel.TodoTextViewModel_HiltModules;
import com.norbelia.total.activity.AGADSettingActivity_GeneratedInjector;
import com.norbelia.total.activity.AGAboutActivity_GeneratedInjector;
import com.norbelia.total.activity.AGAboutComposeActivity_GeneratedInjector;
import com.norbelia.total.activity.AGAccountAndSafeActivity_GeneratedInjector;
import com.norbelia.total.activity.AGAiChatActivity_GeneratedInjector;
import com.norbelia.total.activity.AGAiChatHistoryActivity_GeneratedInjector;
import com.norbelia.total.activity.AGContactActivity_GeneratedInjector;
import com.norbelia.total.activity.AGCurrencyActivity_GeneratedInjector;
import com.norbelia.total.activity.AGDebugActivity_GeneratedInjector;
import com.norbelia.total.activity.AGFeedBackActivity_GeneratedInjector;
import com.norbelia.total.activity.AGFeedbackListActivity_GeneratedInjector;
import com.norbelia.total.activity.AGInviteActivity_GeneratedInjector;
import com.norbelia.total.activity.AGLanguageComposeActivity_GeneratedInjector;
import com.norbelia.total.activity.AGLiveIndexComposeActivity_GeneratedInjector;
import com.norbelia.total.activity.AGScanActivity_GeneratedInjector;
import com.norbelia.total.activity.AGLoginActivity_GeneratedInjector;
import com.norbelia.total.activity.AGMarketActivity_GeneratedInjector;
import com.norbelia.total.activity.AGModifyEmailActivity_GeneratedInjector;
import com.norbelia.total.activity.AGModifyPhoneActivity_GeneratedInjector;
import com.norbelia.total.activity.AGMoreFunctionActivity_GeneratedInjector;
import com.norbelia.total.activity.AGMoreFunctionComposeActivity_GeneratedInjector;
import com.norbelia.total.activity.AGPersonalInformationActivity_GeneratedInjector;
import com.norbelia.total.activity.AGPersonalizedSettingActivity_GeneratedInjector;
import com.norbelia.total.activity.AGShareGetVipActivity_GeneratedInjector;
import com.norbelia.total.activity.AGThemeComposeActivity_GeneratedInjector;
import com.norbelia.total.activity.AGWeatherActivity_GeneratedInjector;
import com.norbelia.total.activity.AGWeatherComposeActivity_GeneratedInjector;
import com.norbelia.total.activity.ChangePasswordActivity_GeneratedInjector;
import com.norbelia.total.activity.ForgotPasswordActivity_GeneratedInjector;
import com.norbelia.total.activity.SetPasswordActivity_GeneratedInjector;
import com.norbelia.total.activity.VipOpenActivity_GeneratedInjector;
import com.norbelia.total.activity.YouthModActivity_GeneratedInjector;
import com.norbelia.total.activity.base.AGBaseMainActivity_GeneratedInjector;
import com.norbelia.total.activity.base.AGComposeMainActivity_GeneratedInjector;
import com.norbelia.total.activity.base.AGMainActivity_GeneratedInjector;
import com.norbelia.total.activity.base.AGNewSplashActivity_GeneratedInjector;
import com.norbelia.total.activity.express.ExpressActivity_GeneratedInjector;
import com.norbelia.total.activity.goods.GiftExchangeActivity_GeneratedInjector;
import com.norbelia.total.activity.goods.GoodsDetailActivity_GeneratedInjector;
import com.norbelia.total.activity.goods.NewGiftSuggestActivity_GeneratedInjector;
import com.norbelia.total.activity.integral.ExchangeVipActivity_GeneratedInjector;
import com.norbelia.total.activity.integral.IntegralActivity_GeneratedInjector;
import com.norbelia.total.activity.integral.IntegralDetailActivity_GeneratedInjector;
import com.norbelia.total.activity.integral.WithDrawActivity_GeneratedInjector;
import com.norbelia.total.activity.integral.WithdrawHistoryActivity_GeneratedInjector;
import com.norbelia.total.activity.jutuike.JutuikeActivity_GeneratedInjector;
import com.norbelia.total.activity.login.BaseWXLoginEntryActivity_GeneratedInjector;
import com.norbelia.total.activity.order.AGOrderListActivity_GeneratedInjector;
import com.norbelia.total.activity.order.OrderDetailActivity_GeneratedInjector;
import com.norbelia.total.activity.pay.AGWXPayEntryActivity_GeneratedInjector;
import com.norbelia.total.activity.pay.BaseWXPayActivity_GeneratedInjector;
import com.norbelia.total.activity.receipt.AddConsigneeActivity_GeneratedInjector;
import com.norbelia.total.activity.receipt.ReceiptListActivity_GeneratedInjector;
import com.norbelia.total.hander.CrashHandlerEntryPoint;
import com.norbelia.total.net.di.NetModule;
import com.norbelia.total.net.module.AGNetModule;
import com.norbelia.total.viewmodel.AGAGAppMarketViewModelModel_HiltModules;
import com.norbelia.total.viewmodel.AGAiViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGAppMarketViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGChangePasswordViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGContactViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGCurrencyViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGDebugViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGExchangeVipModel_HiltModules;
import com.norbelia.total.viewmodel.AGExpressViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGFeedBackViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGFileViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGGoodsViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGIntegralViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGInviteViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGJutuikeViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGLanguageViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGLiveIndexViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGLoginEmailViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGLoginViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGModifyEmailViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGModifyPhoneViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGNetGiftViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGPermissionViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGReceiptViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGSetPasswordViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGSettingViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGSplashViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGThirtyViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGUserViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGVIpViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGWeatherViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGWithdrawViewModel_HiltModules;
import com.norbelia.total.viewmodel.AccountAndSafeViewModel_HiltModules;
import com.norbelia.total.viewmodel.ForgotPasswordViewModel_HiltModules;
import com.norbelia.total.viewmodel.QiNiuServiceViewModel_HiltModules;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Only holds the nested component classes and their builder-module interfaces, and has no members
 * of its own. Each builder module is named in the modules list of the component one level up, so
 * renaming a module or moving a component means editing both places.
 */
public final class App_HiltComponents {
  /**
   * Component for views that sit inside a fragment. It is built from FragmentC, which lists
   * ViewWithFragmentCBuilderModule and implements ViewWithFragmentComponentBuilderEntryPoint. It
   * lists no modules and extends no injector interface. A view here therefore sees only the
   * bindings of FragmentC and the components above it, and it has no members-injection method of
   * its own until an injector interface is added to this class.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
  }

  /**
   * FragmentC names this in its modules, and that listing is the link that places
   * ViewWithFragmentC under FragmentC. The interface itself declares nothing.
   */
  interface ViewWithFragmentCBuilderModule {
  }

  /**
   * Fragment-scoped component, a child of ActivityC. Its only injector interface is
   * DocumentEditFragment_GeneratedInjector, so that is the one fragment this component can
   * field-inject. Any new fragment that needs injection must add its own injector interface here.
   * DefaultViewModelFactories.FragmentEntryPoint gives a fragment the ViewModel factory from this
   * component. The ViewWithFragment builder entry point is how a view inside the fragment creates
   * its ViewWithFragmentC from this component.
   */
  @Subcomponent(modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements DocumentEditFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * ActivityC lists this in its modules, which ties FragmentC under ActivityC. ActivityC also
   * implements FragmentComponentBuilderEntryPoint, and together they are how a fragment's
   * component is built from its activity's component. Activity-scoped bindings are therefore
   * visible to fragments.
   */
  interface FragmentCBuilderModule {
  }

  /**
   * View-scoped component under ActivityC, for views attached directly to an activity. Because its
   * parent is ActivityC and not FragmentC, fragment-scoped bindings are not visible here. Like
   * ViewWithFragmentC, it has no modules and no injector interface, so it adds no bindings and
   * injects no view by itself.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
  }

  /**
   * ActivityC lists this in its modules, which places ViewC under ActivityC. ActivityC's
   * ViewComponentBuilderEntryPoint is the path a view uses to build this component.
   */
  interface ViewCBuilderModule {
  }

  /**
   * Component that builds ViewModels, a child of ActivityRetainedC through
   * ViewModelCBuilderModule. The list holds 48 entries: 47 BindsModules plus Hilt's
   * ViewModelModule wrapper. The BindsModules come from both com.norbelia.text.viewmodel and
   * com.norbelia.total.viewmodel and are sorted together by simple name; Dagger gives the order no
   * meaning. HiltViewModelFactory reads the ViewModel providers these BindsModules supply through
   * ViewModelFactoriesEntryPoint. A ViewModel without its BindsModule here cannot be created by
   * that factory.
   */
  @Subcomponent(
      modules = {
        AGAGAppMarketViewModelModel_HiltModules.BindsModule.class,
        AGAiViewModel_HiltModules.BindsModule.class,
        AGAppMarketViewModel_HiltModules.BindsModule.class,
        AGChangePasswordViewModel_HiltModules.BindsModule.class,
        AGContactViewModel_HiltModules.BindsModule.class,
        AGCurrencyViewModel_HiltModules.BindsModule.class,
        AGDebugViewModel_HiltModules.BindsModule.class,
        AGExchangeVipModel_HiltModules.BindsModule.class,
        AGExpressViewModel_HiltModules.BindsModule.class,
        AGFeedBackViewModel_HiltModules.BindsModule.class,
        AGFileViewModel_HiltModules.BindsModule.class,
        AGGoodsViewModel_HiltModules.BindsModule.class,
        AGIntegralViewModel_HiltModules.BindsModule.class,
        AGInviteViewModel_HiltModules.BindsModule.class,
        AGJutuikeViewModel_HiltModules.BindsModule.class,
        AGLanguageViewModel_HiltModules.BindsModule.class,
        AGLiveIndexViewModel_HiltModules.BindsModule.class,
        AGLoginEmailViewModel_HiltModules.BindsModule.class,
        AGLoginViewModel_HiltModules.BindsModule.class,
        AGModifyEmailViewModel_HiltModules.BindsModule.class,
        AGModifyPhoneViewModel_HiltModules.BindsModule.class,
        AGNetGiftViewModel_HiltModules.BindsModule.class,
        AGPermissionViewModel_HiltModules.BindsModule.class,
        AGReceiptViewModel_HiltModules.BindsModule.class,
        AGSetPasswordViewModel_HiltModules.BindsModule.class,
        AGSettingViewModel_HiltModules.BindsModule.class,
        AGSplashViewModel_HiltModules.BindsModule.class,
        AGThirtyViewModel_HiltModules.BindsModule.class,
        AGUserViewModel_HiltModules.BindsModule.class,
        AGVIpViewModel_HiltModules.BindsModule.class,
        AGViewModel_HiltModules.BindsModule.class,
        AGVipTipsPopupWindowViewModel_HiltModules.BindsModule.class,
        AGWeatherViewModel_HiltModules.BindsModule.class,
        AGWithdrawHistoryViewModel_HiltModules.BindsModule.class,
        AGWithdrawViewModel_HiltModules.BindsModule.class,
        AccountAndSafeViewModel_HiltModules.BindsModule.class,
        ColorSettingViewModel_HiltModules.BindsModule.class,
        EditModeViewModel_HiltModules.BindsModule.class,
        ForgotPasswordViewModel_HiltModules.BindsModule.class,
        GeneralSettingViewModel_HiltModules.BindsModule.class,
        HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        LookModeViewModel_HiltModules.BindsModule.class,
        MarkDownSettingViewModel_HiltModules.BindsModule.class,
        OnlyTextViewModel_HiltModules.BindsModule.class,
        OtherSettingViewModel_HiltModules.BindsModule.class,
        QiNiuServiceViewModel_HiltModules.BindsModule.class,
        SettingsViewModel_HiltModules.BindsModule.class,
        TodoTextViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
  }

  /**
   * ActivityRetainedC lists this in its modules, which makes ViewModelC a sibling of ActivityC
   * rather than its child. A ViewModel can therefore depend on activity-retained and singleton
   * bindings, but not on anything bound only in ActivityC, FragmentC or the view components.
   */
  interface ViewModelCBuilderModule {
  }

  /**
   * Every activity that gets field injection has its injector interface listed here; an activity
   * missing from this list has no component method to inject it. Two pairs share a simple name,
   * WXEntryActivity_GeneratedInjector and WXPayEntryActivity_GeneratedInjector. The imported pair
   * comes from com.norbelia.text.android.wxapi, and the other pair is written fully qualified
   * because a second import of the same simple name would not compile.
   */
  @Subcomponent(
      modules = {
        App_HiltComponents.FragmentCBuilderModule.class,
        App_HiltComponents.ViewCBuilderModule.class,
        HiltWrapper_ActivityModule.class,
        HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements DocumentActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      GeneralSettingActivity_GeneratedInjector,
      OtherSettingActivity_GeneratedInjector,
      SettingActivityCompose_GeneratedInjector,
      ToolbarCustomizationActivity_GeneratedInjector,
      WXEntryActivity_GeneratedInjector,
      WXPayEntryActivity_GeneratedInjector,
      com.norbelia.text.wxapi.WXEntryActivity_GeneratedInjector,
      com.norbelia.text.wxapi.WXPayEntryActivity_GeneratedInjector,
      AGADSettingActivity_GeneratedInjector,
      AGAboutActivity_GeneratedInjector,
      AGAboutComposeActivity_GeneratedInjector,
      AGAccountAndSafeActivity_GeneratedInjector,
      AGAiChatActivity_GeneratedInjector,
      AGAiChatHistoryActivity_GeneratedInjector,
      AGContactActivity_GeneratedInjector,
      AGCurrencyActivity_GeneratedInjector,
      AGDebugActivity_GeneratedInjector,
      AGFeedBackActivity_GeneratedInjector,
      AGFeedbackListActivity_GeneratedInjector,
      AGInviteActivity_GeneratedInjector,
      AGLanguageComposeActivity_GeneratedInjector,
      AGLoginActivity_GeneratedInjector,
      AGMarketActivity_GeneratedInjector,
      AGModifyEmailActivity_GeneratedInjector,
      AGModifyPhoneActivity_GeneratedInjector,
      AGMoreFunctionComposeActivity_GeneratedInjector,
      AGPersonalInformationActivity_GeneratedInjector,
      AGPersonalizedSettingActivity_GeneratedInjector,
      AGThemeComposeActivity_GeneratedInjector,
      AGWeatherComposeActivity_GeneratedInjector,
      ChangePasswordActivity_GeneratedInjector,
      ForgotPasswordActivity_GeneratedInjector,
      SetPasswordActivity_GeneratedInjector,
      VipOpenActivity_GeneratedInjector,
      YouthModActivity_GeneratedInjector,
      AGBaseMainActivity_GeneratedInjector,
      AGNewSplashActivity_GeneratedInjector,
      ExpressActivity_GeneratedInjector,
      GiftExchangeActivity_GeneratedInjector,
      GoodsDetailActivity_GeneratedInjector,
      NewGiftSuggestActivity_GeneratedInjector,
      ExchangeVipActivity_GeneratedInjector,
      IntegralActivity_GeneratedInjector,
      IntegralDetailActivity_GeneratedInjector,
      WithDrawActivity_GeneratedInjector,
      WithdrawHistoryActivity_GeneratedInjector,
      JutuikeActivity_GeneratedInjector,
      BaseWXLoginEntryActivity_GeneratedInjector,
      AGOrderListActivity_GeneratedInjector,
      OrderDetailActivity_GeneratedInjector,
      BaseWXPayActivity_GeneratedInjector,
      AddConsigneeActivity_GeneratedInjector,
      ReceiptListActivity_GeneratedInjector,
      EditModeSettingActivity_GeneratedInjector,
      ColorSettingActivity_GeneratedInjector,
      MarkDownSettingActivity_GeneratedInjector,
      LookModeSettingActivity_GeneratedInjector,
      TodoTextSettingActivity_GeneratedInjector,
      OnlyTextSettingActivity_GeneratedInjector,
      AGWeatherActivity_GeneratedInjector,
      AGMoreFunctionActivity_GeneratedInjector,
      AGShareGetVipActivity_GeneratedInjector,
      AGLiveIndexComposeActivity_GeneratedInjector,
      AGScanActivity_GeneratedInjector,
      AGComposeMainActivity_GeneratedInjector,
      AGWXPayEntryActivity_GeneratedInjector,
      AGMainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * ActivityRetainedC lists this in its modules, so ActivityC is its child. ActivityRetainedC
   * implements ActivityComponentBuilderEntryPoint, through which each activity's component is
   * built from the retained component above it. Bindings from ActivityRetainedC and SingletonC are
   * therefore visible to every activity.
   */
  interface ActivityCBuilderModule {
  }

  /**
   * Lives as long as the activity across configuration changes, so this is where ViewModel state
   * and the SavedStateHandle module sit. It carries a KeyModule for each of the 47 ViewModels,
   * while ViewModelC carries the matching BindsModule. A ViewModel added to only one list leaves
   * the key set and the bindings out of step, so both lists must change together.
   */
  @Subcomponent(
      modules = {
        AGAGAppMarketViewModelModel_HiltModules.KeyModule.class,
        AGAiViewModel_HiltModules.KeyModule.class,
        AGAppMarketViewModel_HiltModules.KeyModule.class,
        AGChangePasswordViewModel_HiltModules.KeyModule.class,
        AGContactViewModel_HiltModules.KeyModule.class,
        AGCurrencyViewModel_HiltModules.KeyModule.class,
        AGDebugViewModel_HiltModules.KeyModule.class,
        AGExchangeVipModel_HiltModules.KeyModule.class,
        AGExpressViewModel_HiltModules.KeyModule.class,
        AGFeedBackViewModel_HiltModules.KeyModule.class,
        AGFileViewModel_HiltModules.KeyModule.class,
        AGGoodsViewModel_HiltModules.KeyModule.class,
        AGIntegralViewModel_HiltModules.KeyModule.class,
        AGInviteViewModel_HiltModules.KeyModule.class,
        AGJutuikeViewModel_HiltModules.KeyModule.class,
        AGLanguageViewModel_HiltModules.KeyModule.class,
        AGLiveIndexViewModel_HiltModules.KeyModule.class,
        AGLoginEmailViewModel_HiltModules.KeyModule.class,
        AGLoginViewModel_HiltModules.KeyModule.class,
        AGModifyEmailViewModel_HiltModules.KeyModule.class,
        AGModifyPhoneViewModel_HiltModules.KeyModule.class,
        AGNetGiftViewModel_HiltModules.KeyModule.class,
        AGPermissionViewModel_HiltModules.KeyModule.class,
        AGReceiptViewModel_HiltModules.KeyModule.class,
        AGSetPasswordViewModel_HiltModules.KeyModule.class,
        AGSettingViewModel_HiltModules.KeyModule.class,
        AGSplashViewModel_HiltModules.KeyModule.class,
        AGThirtyViewModel_HiltModules.KeyModule.class,
        AGUserViewModel_HiltModules.KeyModule.class,
        AGVIpViewModel_HiltModules.KeyModule.class,
        AGViewModel_HiltModules.KeyModule.class,
        AGVipTipsPopupWindowViewModel_HiltModules.KeyModule.class,
        AGWeatherViewModel_HiltModules.KeyModule.class,
        AGWithdrawHistoryViewModel_HiltModules.KeyModule.class,
        AGWithdrawViewModel_HiltModules.KeyModule.class,
        AccountAndSafeViewModel_HiltModules.KeyModule.class,
        App_HiltComponents.ActivityCBuilderModule.class,
        App_HiltComponents.ViewModelCBuilderModule.class,
        ColorSettingViewModel_HiltModules.KeyModule.class,
        EditModeViewModel_HiltModules.KeyModule.class,
        ForgotPasswordViewModel_HiltModules.KeyModule.class,
        GeneralSettingViewModel_HiltModules.KeyModule.class,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        HiltWrapper_SavedStateHandleModule.class,
        LookModeViewModel_HiltModules.KeyModule.class,
        MarkDownSettingViewModel_HiltModules.KeyModule.class,
        OnlyTextViewModel_HiltModules.KeyModule.class,
        OtherSettingViewModel_HiltModules.KeyModule.class,
        QiNiuServiceViewModel_HiltModules.KeyModule.class,
        SettingsViewModel_HiltModules.KeyModule.class,
        TodoTextViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
  }

  /**
   * SingletonC lists this in its modules, which puts ActivityRetainedC directly under the root.
   * SingletonC's ActivityRetainedComponentBuilderEntryPoint is the path used to build it. In
   * ActivityRetainedC's own modules list, the builder modules and the lifecycle module are sorted
   * alphabetically in among the KeyModules, and that order carries no meaning.
   */
  interface ActivityRetainedCBuilderModule {
  }

  /**
   * Service-scoped component, built from SingletonC through ServiceComponentBuilderEntryPoint. It
   * lists no modules and extends no injector interface, so no service gets field injection through
   * it until that service's injector interface is added to this class.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
  }

  /**
   * SingletonC lists this in its modules, which makes ServiceC a direct child of the root rather
   * than of an activity component. A service therefore sees only bindings from SingletonC.
   */
  interface ServiceCBuilderModule {
  }

  @Component(
      modules = {
        AGNetModule.class,
        App_HiltComponents.ActivityRetainedCBuilderModule.class,
        App_HiltComponents.ServiceCBuilderModule.class,
        ApplicationContextModule.class,
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
        NetModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      CrashHandlerEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
