/*
 * Wires the app's object graph for Hilt as a tree of components. A singleton component at the root
 * builds one shared Retrofit, one client per API interface and one AI repository. Components for
 * retained activity state, activities, fragments, views, services and ViewModels hang below it.
 * Each child impl keeps references to its ancestors and reads their provider fields directly; no
 * parent holds a child. Control enters at builder().applicationContextModule(...).build() and then
 * moves down through builders, each of which rejects null input and refuses to build until its
 * required value is set. ViewModels are created on request by an id-switching provider: they
 * receive freshly built repositories and share the singleton API clients. Two class-name maps, one
 * in ActivityCImpl and one in ViewModelCImpl, must name the same 47 ViewModel classes.
 */
package com.norbelia.text;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.norbelia.text.activity.DocumentActivity;
import com.norbelia.text.activity.DocumentEditFragment;
import com.norbelia.text.activity.MainActivity;
import com.norbelia.text.activity.setting.ColorSettingActivity;
import com.norbelia.text.activity.setting.EditModeSettingActivity;
import com.norbelia.text.activity.setting.GeneralSettingActivity;
import com.norbelia.text.activity.setting.LookModeSettingActivity;
import com.norbelia.text.activity.setting.MarkDownSettingActivity;
import com.norbelia.text.activity.setting.OnlyTextSettingActivity;
import com.norbelia.text.activity.setting.OtherSettingActivity;
import com.norbelia.text.activity.setting.SettingActivityCompose;
import com.norbelia.text.activity.setting.TodoTextSettingActivity;
import com.norbelia.text.activity.setting.ToolbarCustomizationActivity;
import com.norbelia.text.android.wxapi.WXEntryActivity;
import com.norbelia.text.android.wxapi.WXPayEntryActivity;
import com.norbelia.text.viewmodel.ColorSettingViewModel;
import com.norbelia.text.viewmodel.ColorSettingViewModel_HiltModules;
import com.norbelia.text.viewmodel.ColorSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.text.viewmodel.ColorSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.text.viewmodel.EditModeViewModel;
import com.norbelia.text.viewmodel.EditModeViewModel_HiltModules;
import com.norbelia.text.viewmodel.EditModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.text.viewmodel.EditModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.text.viewmodel.GeneralSettingViewModel;
import com.norbelia.text.viewmodel.GeneralSettingViewModel_HiltModules;
import com.norbelia.text.viewmodel.GeneralSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.text.viewmodel.GeneralSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.text.viewmodel.LookModeViewModel;
import com.norbelia.text.viewmodel.LookModeViewModel_HiltModules;
import com.norbelia.text.viewmodel.LookModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.text.viewmodel.LookModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.text.viewmodel.MarkDownSettingViewModel;
import com.norbelia.text.viewmodel.MarkDownSettingViewModel_HiltModules;
import com.norbelia.text.viewmodel.MarkDownSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.text.viewmodel.MarkDownSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.text.viewmodel.OnlyTextViewModel;
import com.norbelia.text.viewmodel.OnlyTextViewModel_HiltModules;
import com.norbelia.text.viewmodel.OnlyTextViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.text.viewmodel.OnlyTextViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.text.viewmodel.OtherSettingViewModel;
import com.norbelia.text.viewmodel.OtherSettingViewModel_HiltModules;
import com.norbelia.text.viewmodel.OtherSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.text.viewmodel.OtherSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.text.viewmodel.SettingsViewModel;
import com.norbelia.text.viewmodel.SettingsViewModel_HiltModules;
import com.norbelia.text.viewmodel.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.text.viewmodel.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.text.viewmodel.TodoTextViewModel;
import com.norbelia.text.viewmodel.TodoTextViewModel_HiltModules;
import com.norbelia.text.viewmodel.TodoTextViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.text.viewmodel.TodoTextViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.activity.AGADSettingActivity;
import com.norbelia.total.activity.AGAboutActivity;
import com.norbelia.total.activity.AGAboutComposeActivity;
import com.norbelia.total.activity.AGAccountAndSafeActivity;
import com.norbelia.total.activity.AGAiChatActivity;
import com.norbelia.total.activity.AGAiChatHistoryActivity;
import com.norbelia.total.activity.AGContactActivity;
import com.norbelia.total.activity.AGCurrencyActivity;
import com.norbelia.total.activity.AGDebugActivity;
import com.norbelia.total.activity.AGFeedBackActivity;
import com.norbelia.total.activity.AGFeedbackListActivity;
import com.norbelia.total.activity.AGInviteActivity;
import com.norbelia.total.activity.AGLanguageComposeActivity;
import com.norbelia.total.activity.AGLiveIndexComposeActivity;
import com.norbelia.total.activity.AGScanActivity;
import com.norbelia.total.activity.AGLoginActivity;
import com.norbelia.total.activity.AGMarketActivity;
import com.norbelia.total.activity.AGModifyEmailActivity;
import com.norbelia.total.activity.AGModifyPhoneActivity;
import com.norbelia.total.activity.AGMoreFunctionActivity;
import com.norbelia.total.activity.AGMoreFunctionComposeActivity;
import com.norbelia.total.activity.AGPersonalInformationActivity;
import com.norbelia.total.activity.AGPersonalizedSettingActivity;
import com.norbelia.total.activity.AGShareGetVipActivity;
import com.norbelia.total.activity.AGThemeComposeActivity;
import com.norbelia.total.activity.AGWeatherActivity;
import com.norbelia.total.activity.AGWeatherComposeActivity;
import com.norbelia.total.activity.ChangePasswordActivity;
import com.norbelia.total.activity.ForgotPasswordActivity;
import com.norbelia.total.activity.SetPasswordActivity;
import com.norbelia.total.activity.VipOpenActivity;
import com.norbelia.total.activity.YouthModActivity;
import com.norbelia.total.activity.base.AGBaseMainActivity;
import com.norbelia.total.activity.base.AGComposeMainActivity;
import com.norbelia.total.activity.base.AGMainActivity;
import com.norbelia.total.activity.base.AGNewSplashActivity;
import com.norbelia.total.activity.express.ExpressActivity;
import com.norbelia.total.activity.goods.GiftExchangeActivity;
import com.norbelia.total.activity.goods.GoodsDetailActivity;
import com.norbelia.total.activity.goods.NewGiftSuggestActivity;
import com.norbelia.total.activity.integral.ExchangeVipActivity;
import com.norbelia.total.activity.integral.IntegralActivity;
import com.norbelia.total.activity.integral.IntegralDetailActivity;
import com.norbelia.total.activity.integral.WithDrawActivity;
import com.norbelia.total.activity.integral.WithdrawHistoryActivity;
import com.norbelia.total.activity.jutuike.JutuikeActivity;
import com.norbelia.total.activity.login.BaseWXLoginEntryActivity;
import com.norbelia.total.activity.order.AGOrderListActivity;
import com.norbelia.total.activity.order.OrderDetailActivity;
import com.norbelia.total.activity.pay.AGWXPayEntryActivity;
import com.norbelia.total.activity.pay.BaseWXPayActivity;
import com.norbelia.total.activity.receipt.AddConsigneeActivity;
import com.norbelia.total.activity.receipt.ReceiptListActivity;
import com.norbelia.total.interfacee.net.AGAiApi;
import com.norbelia.total.interfacee.net.AGApi;
import com.norbelia.total.interfacee.net.AGBottomApi;
import com.norbelia.total.interfacee.net.AGContactApi;
import com.norbelia.total.interfacee.net.AGCurrencyApi;
import com.norbelia.total.interfacee.net.AGDebugApi;
import com.norbelia.total.interfacee.net.AGDomainApi;
import com.norbelia.total.interfacee.net.AGExpressApi;
import com.norbelia.total.interfacee.net.AGFeedBackApi;
import com.norbelia.total.interfacee.net.AGFileApi;
import com.norbelia.total.interfacee.net.AGGoodsApi;
import com.norbelia.total.interfacee.net.AGIntegralApi;
import com.norbelia.total.interfacee.net.AGInviteApi;
import com.norbelia.total.interfacee.net.AGJutuikeApi;
import com.norbelia.total.interfacee.net.AGLogApi;
import com.norbelia.total.interfacee.net.AGReceiptApi;
import com.norbelia.total.interfacee.net.AGUserApi;
import com.norbelia.total.interfacee.net.AGVipApi;
import com.norbelia.total.interfacee.net.AGWeatherApi;
import com.norbelia.total.interfacee.net.AGWechatApi;
import com.norbelia.total.interfacee.net.AGWithdrawApi;
import com.norbelia.total.interfacee.net.AccountAndSafeApi;
import com.norbelia.total.interfacee.net.MarketApi;
import com.norbelia.total.net.di.NetModule_ProvideAGAiApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGBottomApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGContactApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGCurrencyApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGDebugApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGDomainApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGExpressApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGFeedBackApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGFileApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGGoodsApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGIntegralApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGInviteApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGJutuikeApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGLogApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGReceiptApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGUserApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGVipApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGWeatherApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGWechatApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAGWithdrawApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideAccountAndSafeApiFactory;
import com.norbelia.total.net.di.NetModule_ProvideMarketApiFactory;
import com.norbelia.total.net.module.AGNetModule_ProvideBaseUrlGoFactory;
import com.norbelia.total.net.module.AGNetModule_ProvideDefaultRetrofitFactory;
import com.norbelia.total.repository.AGAiRepository;
import com.norbelia.total.repository.AGBottomRepository;
import com.norbelia.total.repository.AGContactRepository;
import com.norbelia.total.repository.AGCurrencyRepository;
import com.norbelia.total.repository.AGDebugRepository;
import com.norbelia.total.repository.AGExpressRepository;
import com.norbelia.total.repository.AGFeedBackRepository;
import com.norbelia.total.repository.AGFileRepository;
import com.norbelia.total.repository.AGGoodsRepository;
import com.norbelia.total.repository.AGIntegralRepository;
import com.norbelia.total.repository.AGInviteRepository;
import com.norbelia.total.repository.AGJutuikeRepository;
import com.norbelia.total.repository.AGMarketRepository;
import com.norbelia.total.repository.AGReceiptRepository;
import com.norbelia.total.repository.AGRepository;
import com.norbelia.total.repository.AGUserRepository;
import com.norbelia.total.repository.AGVipRepository;
import com.norbelia.total.repository.AGWeatherRepository;
import com.norbelia.total.repository.AGWechatRepository;
import com.norbelia.total.repository.AGWithdrawRepository;
import com.norbelia.total.viewmodel.AGAGAppMarketViewModelModel;
import com.norbelia.total.viewmodel.AGAGAppMarketViewModelModel_HiltModules;
import com.norbelia.total.viewmodel.AGAGAppMarketViewModelModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGAGAppMarketViewModelModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGAiViewModel;
import com.norbelia.total.viewmodel.AGAiViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGAiViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGAiViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGAppMarketViewModel;
import com.norbelia.total.viewmodel.AGAppMarketViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGAppMarketViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGAppMarketViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGChangePasswordViewModel;
import com.norbelia.total.viewmodel.AGChangePasswordViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGContactViewModel;
import com.norbelia.total.viewmodel.AGContactViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGContactViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGContactViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGCurrencyViewModel;
import com.norbelia.total.viewmodel.AGCurrencyViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGCurrencyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGCurrencyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGDebugViewModel;
import com.norbelia.total.viewmodel.AGDebugViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGDebugViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGDebugViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGExchangeVipModel;
import com.norbelia.total.viewmodel.AGExchangeVipModel_HiltModules;
import com.norbelia.total.viewmodel.AGExchangeVipModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGExchangeVipModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGExpressViewModel;
import com.norbelia.total.viewmodel.AGExpressViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGExpressViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGExpressViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGFeedBackViewModel;
import com.norbelia.total.viewmodel.AGFeedBackViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGFeedBackViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGFeedBackViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGFileViewModel;
import com.norbelia.total.viewmodel.AGFileViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGFileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGFileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGGoodsViewModel;
import com.norbelia.total.viewmodel.AGGoodsViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGGoodsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGGoodsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGIntegralViewModel;
import com.norbelia.total.viewmodel.AGIntegralViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGIntegralViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGIntegralViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGInviteViewModel;
import com.norbelia.total.viewmodel.AGInviteViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGInviteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGInviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGJutuikeViewModel;
import com.norbelia.total.viewmodel.AGJutuikeViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGJutuikeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGJutuikeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGLanguageViewModel;
import com.norbelia.total.viewmodel.AGLanguageViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGLanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGLanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGLiveIndexViewModel;
import com.norbelia.total.viewmodel.AGLiveIndexViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGLiveIndexViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGLiveIndexViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGLoginEmailViewModel;
import com.norbelia.total.viewmodel.AGLoginEmailViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGLoginEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGLoginEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGLoginViewModel;
import com.norbelia.total.viewmodel.AGLoginViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGModifyEmailViewModel;
import com.norbelia.total.viewmodel.AGModifyEmailViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGModifyEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGModifyEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGModifyPhoneViewModel;
import com.norbelia.total.viewmodel.AGModifyPhoneViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGModifyPhoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGModifyPhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGNetGiftViewModel;
import com.norbelia.total.viewmodel.AGNetGiftViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGNetGiftViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGNetGiftViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGPermissionViewModel;
import com.norbelia.total.viewmodel.AGPermissionViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGReceiptViewModel;
import com.norbelia.total.viewmodel.AGReceiptViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGReceiptViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGReceiptViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGSetPasswordViewModel;
import com.norbelia.total.viewmodel.AGSetPasswordViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGSetPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGSetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGSettingViewModel;
import com.norbelia.total.viewmodel.AGSettingViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGSplashViewModel;
import com.norbelia.total.viewmodel.AGSplashViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGSplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGSplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGThirtyViewModel;
import com.norbelia.total.viewmodel.AGThirtyViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGThirtyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGThirtyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGUserViewModel;
import com.norbelia.total.viewmodel.AGUserViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGUserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGUserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGVIpViewModel;
import com.norbelia.total.viewmodel.AGVIpViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGVIpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGVIpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGViewModel;
import com.norbelia.total.viewmodel.AGViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel;
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGWeatherViewModel;
import com.norbelia.total.viewmodel.AGWeatherViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGWeatherViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGWeatherViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel;
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AGWithdrawViewModel;
import com.norbelia.total.viewmodel.AGWithdrawViewModel_HiltModules;
import com.norbelia.total.viewmodel.AGWithdrawViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AGWithdrawViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.AccountAndSafeViewModel;
import com.norbelia.total.viewmodel.AccountAndSafeViewModel_HiltModules;
import com.norbelia.total.viewmodel.AccountAndSafeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.AccountAndSafeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.ForgotPasswordViewModel;
import com.norbelia.total.viewmodel.ForgotPasswordViewModel_HiltModules;
import com.norbelia.total.viewmodel.ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norbelia.total.viewmodel.QiNiuServiceViewModel;
import com.norbelia.total.viewmodel.QiNiuServiceViewModel_HiltModules;
import com.norbelia.total.viewmodel.QiNiuServiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norbelia.total.viewmodel.QiNiuServiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Root holder of the whole graph. From outside, the only way in is builder(). Every component impl
 * is a private nested class, so callers see them only through the App_HiltComponents types they
 * extend.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Returns a new, empty Builder on every call and shares nothing between builders. Two build()
   * calls therefore produce two independent singleton graphs, each with its own base URL string,
   * Retrofit and API clients.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Public builder for the root component. It needs exactly one ApplicationContextModule, and
   * build() hands back the abstract SingletonC type rather than the impl.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() refuses to proceed while it
     * is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Null is rejected here at once with a NullPointerException from checkNotNull, not later at
     * build(). A second call replaces the first module, and the last one passed wins.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule() was never called. Otherwise the
     * SingletonCImpl constructor only wires providers, so no Retrofit, API client or repository
     * exists until something first asks for one.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the component for a view hosted inside a fragment. Only
   * FragmentCImpl.viewWithFragmentComponentBuilder() creates it, and it receives the whole
   * ancestor chain, so the built component can reach singleton, retained, activity and fragment
   * state.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The only mutable field in this builder: set by view() and checked by build(). A builder
     * reused after one build() keeps the old view until view() is called again.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Rejects null at once and returns this, so the call can be chained straight into build().
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Fails with IllegalStateException when view() was never called. Otherwise it hands the four
     * ancestors to a new ViewWithFragmentCImpl, and each call creates a separate component.
     */
    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Declares no bindings and no inject methods. Its role is to carry the four ancestor references
   * for the view-in-fragment scope.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Keeps the four ancestor components, so anything resolved at this level reuses their
     * providers instead of creating new ones.
     */
    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder() for one activity. Every fragment component
   * it builds shares that activity's ActivityCImpl, ActivityRetainedCImpl and SingletonCImpl.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Null until fragment() is called; build() checks it.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * A null fragment fails here with a NullPointerException, before build() is reached.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Requires fragment() first, otherwise it throws IllegalStateException. Each call returns a
     * new FragmentCImpl.
     */
    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Fragment-level component with a single inject method. It borrows ViewModel handling from its
   * activity, so ViewModels requested from a fragment come from the same key set and the same
   * retained component as the activity's.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed into ViewWithFragmentCBuilder, which ties views inside this fragment to this exact
     * fragment component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Keeps the three ancestor components; the ViewModel factory delegation and the view builder
     * below read them.
     */
    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Empty body: the fragment has no injected fields.
     */
    @Override
    public void injectDocumentEditFragment(DocumentEditFragment documentEditFragment) {
    }

    /**
     * Delegates to the activity, so each call builds a new factory-factory there. That
     * factory-factory holds a freshly built key map and a new ViewModelCBuilder bound to the same
     * retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Returns a new builder on every call. Views inside one fragment therefore get separate
     * components but share every ancestor.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Builds components for views that are not hosted by a fragment. It carries no fragment
   * reference, so such views cannot reach fragment-level state.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Null fails here with a NullPointerException; build() then checks separately that the field
     * was set.
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException if view() was skipped; otherwise it returns a new ViewCImpl on
     * every call.
     */
    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * View component with no bindings and no inject methods. It holds the ancestor chain for
   * anything that resolves through it.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder(). Every activity component it builds
   * shares that retained component, which Hilt keeps across configuration changes, while each
   * ActivityCImpl belongs to a single activity instance.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * A null activity fails here with a NullPointerException; build() checks separately that the
     * field was set.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity() was never called. Each call builds a separate
     * ActivityCImpl.
     */
    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-level component. Its inject methods have empty bodies, so its real work is ViewModel
   * support: it supplies the set of ViewModel class names Hilt may build and a builder for the
   * per-ViewModel component. It also supplies builders for fragments and views.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to FragmentCBuilder and ViewCBuilder, so children link back to this exact activity
     * component.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Keeps the singleton and retained ancestors, which are exactly what ViewModelCBuilder needs.
     */
    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Map from ViewModel class name to the Boolean each KeyModule supplies. Its keys must stay in
     * step, one for one, with the keys of the provider map in ViewModelCImpl. 47 is only a
     * capacity hint. build() throws IllegalArgumentException if two entries share a key. Insertion
     * order does not affect lookup.
     */
    ImmutableMap<String, Boolean> keySetMapOfClassOfObjectAndBooleanBuilder() {
      ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(47);
      // Example: this entry keys AGAGAppMarketViewModelModel, and the matching entry in
      // ViewModelCImpl maps the same class to the provider with id 34. Dropping only one of the
      // pair leaves the two maps out of step, so Hilt either recognises a class it cannot build or
      // never routes a buildable class here.
      builder.put(AGAGAppMarketViewModelModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGAGAppMarketViewModelModel_HiltModules.KeyModule.provide());
      builder.put(AGAiViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGAiViewModel_HiltModules.KeyModule.provide());
      builder.put(AGAppMarketViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGAppMarketViewModel_HiltModules.KeyModule.provide());
      builder.put(AGChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGChangePasswordViewModel_HiltModules.KeyModule.provide());
      builder.put(AGContactViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGContactViewModel_HiltModules.KeyModule.provide());
      builder.put(AGCurrencyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGCurrencyViewModel_HiltModules.KeyModule.provide());
      builder.put(AGDebugViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGDebugViewModel_HiltModules.KeyModule.provide());
      builder.put(AGExchangeVipModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGExchangeVipModel_HiltModules.KeyModule.provide());
      builder.put(AGExpressViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGExpressViewModel_HiltModules.KeyModule.provide());
      builder.put(AGFeedBackViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGFeedBackViewModel_HiltModules.KeyModule.provide());
      builder.put(AGFileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGFileViewModel_HiltModules.KeyModule.provide());
      builder.put(AGGoodsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGGoodsViewModel_HiltModules.KeyModule.provide());
      builder.put(AGIntegralViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGIntegralViewModel_HiltModules.KeyModule.provide());
      builder.put(AGInviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGInviteViewModel_HiltModules.KeyModule.provide());
      builder.put(AGJutuikeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGJutuikeViewModel_HiltModules.KeyModule.provide());
      builder.put(AGLanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGLanguageViewModel_HiltModules.KeyModule.provide());
      builder.put(AGLiveIndexViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGLiveIndexViewModel_HiltModules.KeyModule.provide());
      builder.put(AGLoginEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGLoginEmailViewModel_HiltModules.KeyModule.provide());
      builder.put(AGLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGLoginViewModel_HiltModules.KeyModule.provide());
      builder.put(AGModifyEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGModifyEmailViewModel_HiltModules.KeyModule.provide());
      builder.put(AGModifyPhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGModifyPhoneViewModel_HiltModules.KeyModule.provide());
      builder.put(AGNetGiftViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGNetGiftViewModel_HiltModules.KeyModule.provide());
      builder.put(AGPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGPermissionViewModel_HiltModules.KeyModule.provide());
      builder.put(AGReceiptViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGReceiptViewModel_HiltModules.KeyModule.provide());
      builder.put(AGSetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGSetPasswordViewModel_HiltModules.KeyModule.provide());
      builder.put(AGSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGSettingViewModel_HiltModules.KeyModule.provide());
      builder.put(AGSplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGSplashViewModel_HiltModules.KeyModule.provide());
      builder.put(AGThirtyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGThirtyViewModel_HiltModules.KeyModule.provide());
      builder.put(AGUserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGUserViewModel_HiltModules.KeyModule.provide());
      builder.put(AGVIpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGVIpViewModel_HiltModules.KeyModule.provide());
      builder.put(AGViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGViewModel_HiltModules.KeyModule.provide());
      builder.put(AGVipTipsPopupWindowViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGVipTipsPopupWindowViewModel_HiltModules.KeyModule.provide());
      builder.put(AGWeatherViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGWeatherViewModel_HiltModules.KeyModule.provide());
      builder.put(AGWithdrawHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGWithdrawHistoryViewModel_HiltModules.KeyModule.provide());
      builder.put(AGWithdrawViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AGWithdrawViewModel_HiltModules.KeyModule.provide());
      builder.put(AccountAndSafeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountAndSafeViewModel_HiltModules.KeyModule.provide());
      builder.put(ColorSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ColorSettingViewModel_HiltModules.KeyModule.provide());
      builder.put(EditModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditModeViewModel_HiltModules.KeyModule.provide());
      builder.put(ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ForgotPasswordViewModel_HiltModules.KeyModule.provide());
      builder.put(GeneralSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GeneralSettingViewModel_HiltModules.KeyModule.provide());
      builder.put(LookModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LookModeViewModel_HiltModules.KeyModule.provide());
      builder.put(MarkDownSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MarkDownSettingViewModel_HiltModules.KeyModule.provide());
      builder.put(OnlyTextViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnlyTextViewModel_HiltModules.KeyModule.provide());
      builder.put(OtherSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OtherSettingViewModel_HiltModules.KeyModule.provide());
      builder.put(QiNiuServiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QiNiuServiceViewModel_HiltModules.KeyModule.provide());
      builder.put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide());
      builder.put(TodoTextViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TodoTextViewModel_HiltModules.KeyModule.provide());
      // A new map is built on every call. Both getViewModelKeys() and
      // getHiltInternalFactoryFactory() trigger one, and nothing is cached between calls.
      return builder.build();
    }

    /**
     * This and every inject method below have empty bodies, so no activity listed here receives
     * any field assignment from this component.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectGeneralSettingActivity(GeneralSettingActivity generalSettingActivity) {
    }

    @Override
    public void injectOtherSettingActivity(OtherSettingActivity otherSettingActivity) {
    }

    @Override
    public void injectSettingActivityCompose(SettingActivityCompose settingActivityCompose) {
    }

    @Override
    public void injectToolbarCustomizationActivity(
        ToolbarCustomizationActivity toolbarCustomizationActivity) {
    }

    /**
     * Takes the WXEntryActivity imported from com.norbelia.text.android.wxapi. The overload
     * further down takes the class of the same simple name from com.norbelia.text.wxapi, and Java
     * picks between them by the argument's static type. Both methods can coexist only while those
     * are two distinct classes.
     */
    @Override
    public void injectWXEntryActivity(WXEntryActivity wxEntryActivity) {
    }

    /**
     * Pairs with the fully qualified overload below in the same way: this one takes the imported
     * class from com.norbelia.text.android.wxapi.
     */
    @Override
    public void injectWXPayEntryActivity(WXPayEntryActivity wxPayEntryActivity) {
    }

    @Override
    public void injectDocumentActivity(DocumentActivity documentActivity) {
    }

    /**
     * Written fully qualified because the simple name WXEntryActivity already refers to the
     * imported class; this overload serves the class in com.norbelia.text.wxapi.
     */
    @Override
    public void injectWXEntryActivity(com.norbelia.text.wxapi.WXEntryActivity wxEntryActivity) {
    }

    /**
     * Fully qualified for the same reason as the overload above; it serves the WXPayEntryActivity
     * in com.norbelia.text.wxapi, not the imported one.
     */
    @Override
    public void injectWXPayEntryActivity(
        com.norbelia.text.wxapi.WXPayEntryActivity wxPayEntryActivity) {
    }

    @Override
    public void injectAddConsigneeActivity(AddConsigneeActivity addConsigneeActivity) {
    }

    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
    }

    @Override
    public void injectExchangeVipActivity(ExchangeVipActivity exchangeVipActivity) {
    }

    @Override
    public void injectExpressActivity(ExpressActivity expressActivity) {
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
    }

    @Override
    public void injectGiftExchangeActivity(GiftExchangeActivity giftExchangeActivity) {
    }

    @Override
    public void injectGoodsDetailActivity(GoodsDetailActivity goodsDetailActivity) {
    }

    @Override
    public void injectNewGiftSuggestActivity(NewGiftSuggestActivity newGiftSuggestActivity) {
    }

    @Override
    public void injectIntegralActivity(IntegralActivity integralActivity) {
    }

    @Override
    public void injectIntegralDetailActivity(IntegralDetailActivity integralDetailActivity) {
    }

    @Override
    public void injectWithDrawActivity(WithDrawActivity withDrawActivity) {
    }

    @Override
    public void injectWithdrawHistoryActivity(WithdrawHistoryActivity withdrawHistoryActivity) {
    }

    @Override
    public void injectJutuikeActivity(JutuikeActivity jutuikeActivity) {
    }

    /**
     * Takes a base type. An instance of a subclass passed here resolves to this overload unless a
     * more specific inject method exists for that subclass.
     */
    @Override
    public void injectBaseWXLoginEntryActivity(BaseWXLoginEntryActivity baseWXLoginEntryActivity) {
    }

    @Override
    public void injectOrderDetailActivity(OrderDetailActivity orderDetailActivity) {
    }

    @Override
    public void injectBaseWXPayActivity(BaseWXPayActivity baseWXPayActivity) {
    }

    @Override
    public void injectReceiptListActivity(ReceiptListActivity receiptListActivity) {
    }

    @Override
    public void injectSetPasswordActivity(SetPasswordActivity setPasswordActivity) {
    }

    @Override
    public void injectVipOpenActivity(VipOpenActivity vipOpenActivity) {
    }

    @Override
    public void injectYouthModActivity(YouthModActivity youthModActivity) {
    }

    @Override
    public void injectAGAboutActivity(AGAboutActivity agAboutActivity) {
    }

    @Override
    public void injectAGAboutComposeActivity(AGAboutComposeActivity agAboutComposeActivity) {
    }

    @Override
    public void injectAGADSettingActivity(AGADSettingActivity agadSettingActivity) {
    }

    @Override
    public void injectAGInviteActivity(AGInviteActivity agInviteActivity) {
    }

    @Override
    public void injectAGAccountAndSafeActivity(AGAccountAndSafeActivity agAccountAndSafeActivity) {
    }

    @Override
    public void injectAGModifyPhoneActivity(AGModifyPhoneActivity agModifyPhoneActivity) {
    }

    @Override
    public void injectAGModifyEmailActivity(AGModifyEmailActivity agModifyEmailActivity) {
    }

    @Override
    public void injectAGFeedBackActivity(AGFeedBackActivity agFeedBackActivity) {
    }

    @Override
    public void injectAGFeedbackListActivity(AGFeedbackListActivity agFeedbackListActivity) {
    }

    @Override
    public void injectAGContactActivity(AGContactActivity agContactActivity) {
    }

    @Override
    public void injectAGCurrencyActivity(AGCurrencyActivity agCurrencyActivity) {
    }

    @Override
    public void injectAGBaseMainActivity(AGBaseMainActivity agBaseMainActivity) {
    }

    @Override
    public void injectAGMarketActivity(AGMarketActivity agMarketActivity) {
    }

    @Override
    public void injectAGNewSplashActivity(AGNewSplashActivity agNewSplashActivity) {
    }

    @Override
    public void injectAGLoginActivity(AGLoginActivity agLoginActivity) {
    }

    @Override
    public void injectAGOrderListActivity(AGOrderListActivity agOrderListActivity) {
    }

    @Override
    public void injectAGWeatherComposeActivity(AGWeatherComposeActivity agWeatherComposeActivity) {
    }

    @Override
    public void injectAGThemeComposeActivity(AGThemeComposeActivity agThemeComposeActivity) {
    }

    @Override
    public void injectAGPersonalizedSettingActivity(
        AGPersonalizedSettingActivity agPersonalizedSettingActivity) {
    }

    @Override
    public void injectAGLanguageComposeActivity(AGLanguageComposeActivity agLanguageComposeActivity) {
    }

    @Override
    public void injectAGPersonalInformationActivity(
        AGPersonalInformationActivity agPersonalInformationActivity) {
    }

    @Override
    public void injectAGDebugActivity(AGDebugActivity agDebugActivity) {
    }

    @Override
    public void injectAGAiChatActivity(AGAiChatActivity agAiChatActivity) {
    }

    @Override
    public void injectAGAiChatHistoryActivity(AGAiChatHistoryActivity agAiChatHistoryActivity) {
    }

    @Override
    public void injectAGMoreFunctionComposeActivity(
        AGMoreFunctionComposeActivity agMoreFunctionComposeActivity) {
    }

    @Override
    public void injectEditModeSettingActivity(EditModeSettingActivity editModeSettingActivity) {
    }

    @Override
    public void injectColorSettingActivity(ColorSettingActivity colorSettingActivity) {
    }

    @Override
    public void injectMarkDownSettingActivity(MarkDownSettingActivity markDownSettingActivity) {
    }

    @Override
    public void injectLookModeSettingActivity(LookModeSettingActivity lookModeSettingActivity) {
    }

    @Override
    public void injectTodoTextSettingActivity(TodoTextSettingActivity todoTextSettingActivity) {
    }

    @Override
    public void injectOnlyTextSettingActivity(OnlyTextSettingActivity onlyTextSettingActivity) {
    }

    @Override
    public void injectAGWeatherActivity(AGWeatherActivity agWeatherActivity) {
    }

    @Override
    public void injectAGMoreFunctionActivity(AGMoreFunctionActivity agMoreFunctionActivity) {
    }

    @Override
    public void injectAGShareGetVipActivity(AGShareGetVipActivity agShareGetVipActivity) {
    }

    @Override
    public void injectAGLiveIndexComposeActivity(
        AGLiveIndexComposeActivity agLiveIndexComposeActivity) {
    }

    @Override
    public void injectAGScanActivity(AGScanActivity aGScanActivity) {
    }

    @Override
    public void injectAGComposeMainActivity(AGComposeMainActivity agComposeMainActivity) {
    }

    @Override
    public void injectAGWXPayEntryActivity(AGWXPayEntryActivity agwxPayEntryActivity) {
    }

    @Override
    public void injectAGMainActivity(AGMainActivity agMainActivity) {
    }

    /**
     * Builds a new factory-factory on every call from the current ViewModel key map and a new
     * ViewModelCBuilder. Hilt's default ViewModel factory uses the keys to decide whether a
     * requested class is handled here, and uses the builder to create the component that supplies
     * it.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The ViewModelCBuilder passed here starts with neither a handle nor a lifecycle. Both must
      // be set for each ViewModel before build(), which otherwise throws IllegalStateException.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lookups into this map by Class<?> go through the class's name. A ViewModel class missing
     * from the String map is therefore simply absent here too.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(keySetMapOfClassOfObjectAndBooleanBuilder());
    }

    /**
     * Same builder type as the one inside the factory-factory, but a separate instance. Each
     * build() on it makes a fresh ViewModelCImpl.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns a new builder on every call, bound to this activity, its retained component and the
     * singleton.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Returns a new builder on every call, for views that no fragment hosts.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Collects the two inputs supplied for each ViewModel request and builds one ViewModelCImpl from
   * them. It holds the singleton and retained components but not the activity, so a ViewModel
   * component is not tied to one activity instance.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required; stays null until savedStateHandle() is called.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Also required; build() checks it after the handle.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Null fails at once with a NullPointerException. A second call replaces the earlier handle.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Null fails at once with a NullPointerException; the last lifecycle passed is the one used.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs are required. When both are missing, the handle is checked first, so the
     * IllegalStateException names SavedStateHandle.
     */
    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() creates a new ViewModelCImpl, which in turn allocates its own 47
      // SwitchingProvider objects.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Per-request ViewModel component. It holds one provider per ViewModel class, builds
   * repositories on demand from the singleton API clients, and exposes a class-name map of those
   * providers.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to every SwitchingProvider, so that when a ViewModel is built, the repository factory
     * methods of this same component run.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Not final: Java lets a final field be assigned only in a constructor or initializer, and
     * these fields are set inside the initialize helpers.
     */
    Provider<AGAiViewModel> aGAiViewModelProvider;

    Provider<AGAppMarketViewModel> aGAppMarketViewModelProvider;

    Provider<AGChangePasswordViewModel> aGChangePasswordViewModelProvider;

    Provider<AGContactViewModel> aGContactViewModelProvider;

    Provider<AGCurrencyViewModel> aGCurrencyViewModelProvider;

    Provider<AGExchangeVipModel> aGExchangeVipModelProvider;

    Provider<AGExpressViewModel> aGExpressViewModelProvider;

    Provider<AGFeedBackViewModel> aGFeedBackViewModelProvider;

    Provider<AGFileViewModel> aGFileViewModelProvider;

    Provider<AGGoodsViewModel> aGGoodsViewModelProvider;

    Provider<AGIntegralViewModel> aGIntegralViewModelProvider;

    Provider<AGInviteViewModel> aGInviteViewModelProvider;

    Provider<AGJutuikeViewModel> aGJutuikeViewModelProvider;

    Provider<AGLanguageViewModel> aGLanguageViewModelProvider;

    Provider<AGLoginEmailViewModel> aGLoginEmailViewModelProvider;

    Provider<AGLoginViewModel> aGLoginViewModelProvider;

    Provider<AGModifyEmailViewModel> aGModifyEmailViewModelProvider;

    Provider<AGModifyPhoneViewModel> aGModifyPhoneViewModelProvider;

    Provider<AGNetGiftViewModel> aGNetGiftViewModelProvider;

    Provider<AGReceiptViewModel> aGReceiptViewModelProvider;

    Provider<AGSetPasswordViewModel> aGSetPasswordViewModelProvider;

    Provider<AGThirtyViewModel> aGThirtyViewModelProvider;

    Provider<AGUserViewModel> aGUserViewModelProvider;

    Provider<AGVIpViewModel> aGVIpViewModelProvider;

    Provider<AGViewModel> aGViewModelProvider;

    Provider<AGVipTipsPopupWindowViewModel> aGVipTipsPopupWindowViewModelProvider;

    Provider<AGWeatherViewModel> aGWeatherViewModelProvider;

    Provider<AGWithdrawHistoryViewModel> aGWithdrawHistoryViewModelProvider;

    Provider<AGWithdrawViewModel> aGWithdrawViewModelProvider;

    Provider<AccountAndSafeViewModel> accountAndSafeViewModelProvider;

    Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    Provider<GeneralSettingViewModel> generalSettingViewModelProvider;

    Provider<OtherSettingViewModel> otherSettingViewModelProvider;

    Provider<SettingsViewModel> settingsViewModelProvider;

    Provider<AGAGAppMarketViewModelModel> aGAGAppMarketViewModelModelProvider;

    Provider<AGDebugViewModel> aGDebugViewModelProvider;

    Provider<AGLiveIndexViewModel> aGLiveIndexViewModelProvider;

    Provider<AGPermissionViewModel> aGPermissionViewModelProvider;

    Provider<AGSettingViewModel> aGSettingViewModelProvider;

    Provider<AGSplashViewModel> aGSplashViewModelProvider;

    Provider<ColorSettingViewModel> colorSettingViewModelProvider;

    Provider<EditModeViewModel> editModeViewModelProvider;

    Provider<LookModeViewModel> lookModeViewModelProvider;

    Provider<MarkDownSettingViewModel> markDownSettingViewModelProvider;

    Provider<OnlyTextViewModel> onlyTextViewModelProvider;

    Provider<QiNiuServiceViewModel> qiNiuServiceViewModelProvider;

    Provider<TodoTextViewModel> todoTextViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // All three must run before any provider map is read; together they assign all 47 fields,
      // ids 0 to 24, then 25 to 33, then 34 to 46. A field left unassigned would be null when the
      // provider map is built, and ImmutableMap.Builder rejects a null value with a
      // NullPointerException.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new repository on every call around the single shared AGIntegralApi. Nine ViewModel
     * cases call it (ids 0, 5, 10, 18, 25, 27, 28, 34 and 39); each gets its own repository object
     * while all share one API client.
     */
    AGIntegralRepository aGIntegralRepository() {
      return new AGIntegralRepository(singletonCImpl.provideAGIntegralApiProvider.get());
    }

    /**
     * Among the cases here, only id 1 (AGAppMarketViewModel) calls it. It builds a new repository
     * per call over the singleton MarketApi.
     */
    AGMarketRepository aGMarketRepository() {
      return new AGMarketRepository(singletonCImpl.provideMarketApiProvider.get());
    }

    AGContactRepository aGContactRepository() {
      return new AGContactRepository(singletonCImpl.provideAGContactApiProvider.get());
    }

    AGCurrencyRepository aGCurrencyRepository() {
      return new AGCurrencyRepository(singletonCImpl.provideAGCurrencyApiProvider.get());
    }

    /**
     * Ids 5, 23, 25 and 39 request it. A ViewModel that also takes aGIntegralRepository gets two
     * repository objects that share nothing but the singleton providers behind them.
     */
    AGVipRepository aGVipRepository() {
      return new AGVipRepository(singletonCImpl.provideAGVipApiProvider.get());
    }

    /**
     * Wraps the singleton AGApi. Ids 5, 24, 38 and 39 request it, and each receives a separate
     * instance.
     */
    AGRepository aGRepository() {
      return new AGRepository(singletonCImpl.provideAGApiProvider.get());
    }

    /**
     * Ids 5, 14 and 22 use it. AGModifyEmailViewModel (id 16) takes the same AGUserApi directly,
     * without this wrapper.
     */
    AGUserRepository aGUserRepository() {
      return new AGUserRepository(singletonCImpl.provideAGUserApiProvider.get());
    }

    AGExpressRepository aGExpressRepository() {
      return new AGExpressRepository(singletonCImpl.provideAGExpressApiProvider.get());
    }

    /**
     * Ids 7 and 45 take it; each gets its own repository over the shared AGFeedBackApi.
     */
    AGFeedBackRepository aGFeedBackRepository() {
      return new AGFeedBackRepository(singletonCImpl.provideAGFeedBackApiProvider.get());
    }

    /**
     * Only id 8 calls it, and that case also passes the raw AGDomainApi client alongside it.
     */
    AGFileRepository aGFileRepository() {
      return new AGFileRepository(singletonCImpl.provideAGFileApiProvider.get());
    }

    AGGoodsRepository aGGoodsRepository() {
      return new AGGoodsRepository(singletonCImpl.provideAGGoodsApiProvider.get());
    }

    AGInviteRepository aGInviteRepository() {
      return new AGInviteRepository(singletonCImpl.provideAGInviteApiProvider.get());
    }

    AGJutuikeRepository aGJutuikeRepository() {
      return new AGJutuikeRepository(singletonCImpl.provideAGJutuikeApiProvider.get());
    }

    /**
     * Ids 15 and 30 receive this wrapper, while ids 16 and 17 take the underlying AGBottomApi
     * directly. Both paths reach the same singleton client.
     */
    AGBottomRepository aGBottomRepository() {
      return new AGBottomRepository(singletonCImpl.provideAGBottomApiProvider.get());
    }

    AGReceiptRepository aGReceiptRepository() {
      return new AGReceiptRepository(singletonCImpl.provideAGReceiptApiProvider.get());
    }

    AGWechatRepository aGWechatRepository() {
      return new AGWechatRepository(singletonCImpl.provideAGWechatApiProvider.get());
    }

    /**
     * Ids 26 and 36 both use it, each with its own instance.
     */
    AGWeatherRepository aGWeatherRepository() {
      return new AGWeatherRepository(singletonCImpl.provideAGWeatherApiProvider.get());
    }

    /**
     * Ids 27 and 28 use it, each alongside a fresh aGIntegralRepository.
     */
    AGWithdrawRepository aGWithdrawRepository() {
      return new AGWithdrawRepository(singletonCImpl.provideAGWithdrawApiProvider.get());
    }

    /**
     * Only id 35 uses it.
     */
    AGDebugRepository aGDebugRepository() {
      return new AGDebugRepository(singletonCImpl.provideAGDebugApiProvider.get());
    }

    /**
     * Only creates provider objects; no ViewModel, repository or API client is built while these
     * three methods run. That keeps this work cheap, even though it repeats for every
     * ViewModelCImpl.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Id 0 must match case 0 in SwitchingProvider.get(), which builds AGAiViewModel. Because the
      // cast there is unchecked, a wrong id here would still compile and would fail only with a
      // ClassCastException where the result is used as AGAiViewModel.
      this.aGAiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.aGAppMarketViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.aGChangePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.aGContactViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.aGCurrencyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.aGExchangeVipModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.aGExpressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.aGFeedBackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.aGFileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.aGGoodsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.aGIntegralViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.aGInviteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.aGJutuikeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.aGLanguageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.aGLoginEmailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.aGLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.aGModifyEmailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.aGModifyPhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.aGNetGiftViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.aGReceiptViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.aGSetPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.aGThirtyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.aGUserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.aGVIpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.aGViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Continues initialize for ids 25 to 33; initialize3 takes ids 34 to 46. A new ViewModel
     * binding needs a field, an unused id, a matching case in SwitchingProvider.get(), and an
     * entry in both key maps.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Id 25 continues directly from initialize's last id, 24. A repeated id would make two
      // fields build the same class, and a skipped id would leave its case unreachable.
      this.aGVipTipsPopupWindowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.aGWeatherViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.aGWithdrawHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.aGWithdrawViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.accountAndSafeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.generalSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.otherSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
    }

    /**
     * Ids 34 to 46. Id 46 is the highest id SwitchingProvider.get() accepts, so a new id 47 needs
     * its own case, or get() throws.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aGAGAppMarketViewModelModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.aGDebugViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.aGLiveIndexViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.aGPermissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.aGSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.aGSplashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.colorSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.editModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.lookModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.markDownSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.onlyTextViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.qiNiuServiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.todoTextViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
    }

    /**
     * Provider<AGAiViewModel> is not a Provider<ViewModel> under Java generics, so each field is
     * cast through the raw type. The stored provider still builds its declared subtype. These keys
     * come from the BindsModule classes and must name the same 47 ViewModel classes as the
     * KeyModule keys in ActivityCImpl.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    ImmutableMap<String, javax.inject.Provider<ViewModel>> hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder() {
      ImmutableMap.Builder<String, javax.inject.Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(47);
      // Example lookup: a request for AGAGAppMarketViewModelModel finds this entry by class name
      // and calls the provider with id 34, which builds the ViewModel around a new
      // AGIntegralRepository.
      builder.put(AGAGAppMarketViewModelModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGAGAppMarketViewModelModelProvider));
      builder.put(AGAiViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGAiViewModelProvider));
      builder.put(AGAppMarketViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGAppMarketViewModelProvider));
      builder.put(AGChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGChangePasswordViewModelProvider));
      builder.put(AGContactViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGContactViewModelProvider));
      builder.put(AGCurrencyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGCurrencyViewModelProvider));
      builder.put(AGDebugViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGDebugViewModelProvider));
      builder.put(AGExchangeVipModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGExchangeVipModelProvider));
      builder.put(AGExpressViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGExpressViewModelProvider));
      builder.put(AGFeedBackViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGFeedBackViewModelProvider));
      builder.put(AGFileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGFileViewModelProvider));
      builder.put(AGGoodsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGGoodsViewModelProvider));
      builder.put(AGIntegralViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGIntegralViewModelProvider));
      builder.put(AGInviteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGInviteViewModelProvider));
      builder.put(AGJutuikeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGJutuikeViewModelProvider));
      builder.put(AGLanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGLanguageViewModelProvider));
      builder.put(AGLiveIndexViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGLiveIndexViewModelProvider));
      builder.put(AGLoginEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGLoginEmailViewModelProvider));
      builder.put(AGLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGLoginViewModelProvider));
      builder.put(AGModifyEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGModifyEmailViewModelProvider));
      builder.put(AGModifyPhoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGModifyPhoneViewModelProvider));
      builder.put(AGNetGiftViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGNetGiftViewModelProvider));
      builder.put(AGPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGPermissionViewModelProvider));
      builder.put(AGReceiptViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGReceiptViewModelProvider));
      builder.put(AGSetPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGSetPasswordViewModelProvider));
      builder.put(AGSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGSettingViewModelProvider));
      builder.put(AGSplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGSplashViewModelProvider));
      builder.put(AGThirtyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGThirtyViewModelProvider));
      builder.put(AGUserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGUserViewModelProvider));
      builder.put(AGVIpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGVIpViewModelProvider));
      builder.put(AGViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGViewModelProvider));
      builder.put(AGVipTipsPopupWindowViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGVipTipsPopupWindowViewModelProvider));
      builder.put(AGWeatherViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGWeatherViewModelProvider));
      builder.put(AGWithdrawHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGWithdrawHistoryViewModelProvider));
      builder.put(AGWithdrawViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aGWithdrawViewModelProvider));
      builder.put(AccountAndSafeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountAndSafeViewModelProvider));
      builder.put(ColorSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) colorSettingViewModelProvider));
      builder.put(EditModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) editModeViewModelProvider));
      builder.put(ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) forgotPasswordViewModelProvider));
      builder.put(GeneralSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) generalSettingViewModelProvider));
      builder.put(LookModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) lookModeViewModelProvider));
      builder.put(MarkDownSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) markDownSettingViewModelProvider));
      builder.put(OnlyTextViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onlyTextViewModelProvider));
      builder.put(OtherSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) otherSettingViewModelProvider));
      builder.put(QiNiuServiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) qiNiuServiceViewModelProvider));
      builder.put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider));
      builder.put(TodoTextViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) todoTextViewModelProvider));
      // Built anew on every call, so each getHiltViewModelMap() result is a fresh map over the
      // same 47 provider objects of this component.
      return builder.build();
    }

    /**
     * Hilt looks up the requested ViewModel class here. The LazyClassKeyMap matches by class name,
     * so a class missing from the builder above yields null rather than a provider.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder());
    }

    /**
     * Empty, so no ViewModel is resolved through an assisted factory; every ViewModel comes from
     * getHiltViewModelMap().
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves all 47 ViewModel bindings by switching on id. None of these instances is
     * wrapped in DoubleCheck, so get() returns a new object on every call.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Component references read by the cases: repositories come from viewModelCImpl, and API
       * clients and the application module come from singletonCImpl.
       */
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; it selects the case that get() runs.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An id outside 0 to 46 reaches the default branch and throws an AssertionError that
        // carries the id.
        switch (id) {
          // The only ViewModel that takes the singleton AGAiRepository. It also gets a fresh
          // AGIntegralRepository and the Application from the context module.
          case 0: // com.norbelia.total.viewmodel.AGAiViewModel 
          return (T) new AGAiViewModel(singletonCImpl.aGAiRepositoryProvider.get(), viewModelCImpl.aGIntegralRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 1: // com.norbelia.total.viewmodel.AGAppMarketViewModel 
          return (T) new AGAppMarketViewModel(viewModelCImpl.aGMarketRepository());

          case 2: // com.norbelia.total.viewmodel.AGChangePasswordViewModel 
          // Takes AccountAndSafeApi directly, not through a repository, as do ids 16, 17, 20, 29
          // and 30.
          return (T) new AGChangePasswordViewModel(singletonCImpl.provideAccountAndSafeApiProvider.get());

          case 3: // com.norbelia.total.viewmodel.AGContactViewModel 
          return (T) new AGContactViewModel(viewModelCImpl.aGContactRepository());

          case 4: // com.norbelia.total.viewmodel.AGCurrencyViewModel 
          return (T) new AGCurrencyViewModel(viewModelCImpl.aGCurrencyRepository());

          case 5: // com.norbelia.total.viewmodel.AGExchangeVipModel 
          // The widest constructor here: four newly built repositories over four different
          // singleton clients (AGIntegralApi, AGVipApi, AGApi and AGUserApi).
          return (T) new AGExchangeVipModel(viewModelCImpl.aGIntegralRepository(), viewModelCImpl.aGVipRepository(), viewModelCImpl.aGRepository(), viewModelCImpl.aGUserRepository());

          case 6: // com.norbelia.total.viewmodel.AGExpressViewModel 
          return (T) new AGExpressViewModel(viewModelCImpl.aGExpressRepository());

          case 7: // com.norbelia.total.viewmodel.AGFeedBackViewModel 
          return (T) new AGFeedBackViewModel(viewModelCImpl.aGFeedBackRepository());

          case 8: // com.norbelia.total.viewmodel.AGFileViewModel 
          // The only case that reads provideAGDomainApiProvider.
          return (T) new AGFileViewModel(viewModelCImpl.aGFileRepository(), singletonCImpl.provideAGDomainApiProvider.get());

          case 9: // com.norbelia.total.viewmodel.AGGoodsViewModel 
          return (T) new AGGoodsViewModel(viewModelCImpl.aGGoodsRepository());

          case 10: // com.norbelia.total.viewmodel.AGIntegralViewModel 
          return (T) new AGIntegralViewModel(viewModelCImpl.aGIntegralRepository());

          case 11: // com.norbelia.total.viewmodel.AGInviteViewModel 
          return (T) new AGInviteViewModel(viewModelCImpl.aGInviteRepository());

          case 12: // com.norbelia.total.viewmodel.AGJutuikeViewModel 
          return (T) new AGJutuikeViewModel(viewModelCImpl.aGJutuikeRepository());

          case 13: // com.norbelia.total.viewmodel.AGLanguageViewModel 
          // No-argument constructor, as for ids 31, 32, 33, 37, 40 to 44 and 46; these eleven
          // ViewModels take nothing from the graph.
          return (T) new AGLanguageViewModel();

          case 14: // com.norbelia.total.viewmodel.AGLoginEmailViewModel 
          return (T) new AGLoginEmailViewModel(viewModelCImpl.aGUserRepository());

          case 15: // com.norbelia.total.viewmodel.AGLoginViewModel 
          return (T) new AGLoginViewModel(viewModelCImpl.aGBottomRepository());

          case 16: // com.norbelia.total.viewmodel.AGModifyEmailViewModel 
          // Reads the Application and three singleton clients directly. The AGUserApi passed here
          // is the same instance that any AGUserRepository in this graph wraps.
          return (T) new AGModifyEmailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAccountAndSafeApiProvider.get(), singletonCImpl.provideAGBottomApiProvider.get(), singletonCImpl.provideAGUserApiProvider.get());

          case 17: // com.norbelia.total.viewmodel.AGModifyPhoneViewModel 
          // Same shape as id 16 but without the user client.
          return (T) new AGModifyPhoneViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAccountAndSafeApiProvider.get(), singletonCImpl.provideAGBottomApiProvider.get());

          case 18: // com.norbelia.total.viewmodel.AGNetGiftViewModel 
          return (T) new AGNetGiftViewModel(viewModelCImpl.aGIntegralRepository());

          case 19: // com.norbelia.total.viewmodel.AGReceiptViewModel 
          return (T) new AGReceiptViewModel(viewModelCImpl.aGReceiptRepository());

          case 20: // com.norbelia.total.viewmodel.AGSetPasswordViewModel 
          return (T) new AGSetPasswordViewModel(singletonCImpl.provideAccountAndSafeApiProvider.get());

          case 21: // com.norbelia.total.viewmodel.AGThirtyViewModel 
          return (T) new AGThirtyViewModel(viewModelCImpl.aGWechatRepository());

          case 22: // com.norbelia.total.viewmodel.AGUserViewModel 
          return (T) new AGUserViewModel(viewModelCImpl.aGUserRepository());

          case 23: // com.norbelia.total.viewmodel.AGVIpViewModel 
          return (T) new AGVIpViewModel(viewModelCImpl.aGVipRepository());

          case 24: // com.norbelia.total.viewmodel.AGViewModel 
          return (T) new AGViewModel(viewModelCImpl.aGRepository());

          case 25: // com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel 
          return (T) new AGVipTipsPopupWindowViewModel(viewModelCImpl.aGIntegralRepository(), viewModelCImpl.aGVipRepository());

          case 26: // com.norbelia.total.viewmodel.AGWeatherViewModel 
          return (T) new AGWeatherViewModel(viewModelCImpl.aGWeatherRepository());

          case 27: // com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel 
          return (T) new AGWithdrawHistoryViewModel(viewModelCImpl.aGIntegralRepository(), viewModelCImpl.aGWithdrawRepository());

          case 28: // com.norbelia.total.viewmodel.AGWithdrawViewModel 
          return (T) new AGWithdrawViewModel(viewModelCImpl.aGIntegralRepository(), viewModelCImpl.aGWithdrawRepository());

          case 29: // com.norbelia.total.viewmodel.AccountAndSafeViewModel 
          return (T) new AccountAndSafeViewModel(singletonCImpl.provideAccountAndSafeApiProvider.get());

          case 30: // com.norbelia.total.viewmodel.ForgotPasswordViewModel 
          // Mixes both styles: the raw AccountAndSafeApi plus a new AGBottomRepository.
          return (T) new ForgotPasswordViewModel(singletonCImpl.provideAccountAndSafeApiProvider.get(), viewModelCImpl.aGBottomRepository());

          case 31: // com.norbelia.text.viewmodel.GeneralSettingViewModel 
          // Ids 31 to 33, 40 to 44 and 46 are the com.norbelia.text ViewModels, and all of them
          // have no-argument constructors.
          return (T) new GeneralSettingViewModel();

          case 32: // com.norbelia.text.viewmodel.OtherSettingViewModel 
          return (T) new OtherSettingViewModel();

          case 33: // com.norbelia.text.viewmodel.SettingsViewModel 
          return (T) new SettingsViewModel();

          case 34: // com.norbelia.total.viewmodel.AGAGAppMarketViewModelModel 
          return (T) new AGAGAppMarketViewModelModel(viewModelCImpl.aGIntegralRepository());

          case 35: // com.norbelia.total.viewmodel.AGDebugViewModel 
          return (T) new AGDebugViewModel(viewModelCImpl.aGDebugRepository());

          case 36: // com.norbelia.total.viewmodel.AGLiveIndexViewModel 
          return (T) new AGLiveIndexViewModel(viewModelCImpl.aGWeatherRepository());

          case 37: // com.norbelia.total.viewmodel.AGPermissionViewModel 
          return (T) new AGPermissionViewModel();

          case 38: // com.norbelia.total.viewmodel.AGSettingViewModel 
          return (T) new AGSettingViewModel(viewModelCImpl.aGRepository());

          case 39: // com.norbelia.total.viewmodel.AGSplashViewModel 
          // Three fresh repositories, passed in the order AGRepository, AGVipRepository,
          // AGIntegralRepository; changing the constructor's parameter order means changing this
          // call to match.
          return (T) new AGSplashViewModel(viewModelCImpl.aGRepository(), viewModelCImpl.aGVipRepository(), viewModelCImpl.aGIntegralRepository());

          case 40: // com.norbelia.text.viewmodel.ColorSettingViewModel 
          return (T) new ColorSettingViewModel();

          case 41: // com.norbelia.text.viewmodel.EditModeViewModel 
          return (T) new EditModeViewModel();

          case 42: // com.norbelia.text.viewmodel.LookModeViewModel 
          return (T) new LookModeViewModel();

          case 43: // com.norbelia.text.viewmodel.MarkDownSettingViewModel 
          return (T) new MarkDownSettingViewModel();

          case 44: // com.norbelia.text.viewmodel.OnlyTextViewModel 
          return (T) new OnlyTextViewModel();

          case 45: // com.norbelia.total.viewmodel.QiNiuServiceViewModel 
          // Takes an AGFeedBackRepository of the same kind as id 7 but its own instance, plus the
          // Application.
          return (T) new QiNiuServiceViewModel(viewModelCImpl.aGFeedBackRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 46: // com.norbelia.text.viewmodel.TodoTextViewModel 
          return (T) new TodoTextViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Created by SingletonCImpl.serviceComponentBuilder(). Services hang directly off the singleton,
   * with no retained or activity component in between.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A null service fails here with a NullPointerException.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException if service() was never called; otherwise it returns a new
     * ServiceCImpl on every call.
     */
    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service component with no bindings and no inject methods; it keeps only the singleton
   * reference.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Application-wide component holding 26 bindings, ids 0 to 25, each wrapped in DoubleCheck. The
   * base URL, the Retrofit instance, every API client and the AI repository are created at most
   * once per SingletonCImpl, even when first requested from several threads at once. Every lower
   * component reads these fields directly.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Supplies the Application that ViewModel cases 0, 16, 17 and 45 pass to their constructors.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The only repository held at singleton scope; every other repository is built per request in
     * ViewModelCImpl.
     */
    Provider<AGAiRepository> aGAiRepositoryProvider;

    Provider<AGAiApi> provideAGAiApiProvider;

    /**
     * Built from the string of id 3, and read by every API client case.
     */
    Provider<Retrofit> provideDefaultRetrofitProvider;

    /**
     * Its value comes from AGNetModule's provideBaseUrlGo and is computed once, behind
     * DoubleCheck.
     */
    Provider<String> provideBaseUrlGoProvider;

    Provider<AGIntegralApi> provideAGIntegralApiProvider;

    Provider<MarketApi> provideMarketApiProvider;

    Provider<AccountAndSafeApi> provideAccountAndSafeApiProvider;

    Provider<AGContactApi> provideAGContactApiProvider;

    Provider<AGCurrencyApi> provideAGCurrencyApiProvider;

    Provider<AGVipApi> provideAGVipApiProvider;

    Provider<AGApi> provideAGApiProvider;

    Provider<AGUserApi> provideAGUserApiProvider;

    Provider<AGExpressApi> provideAGExpressApiProvider;

    Provider<AGFeedBackApi> provideAGFeedBackApiProvider;

    Provider<AGFileApi> provideAGFileApiProvider;

    Provider<AGDomainApi> provideAGDomainApiProvider;

    Provider<AGGoodsApi> provideAGGoodsApiProvider;

    Provider<AGInviteApi> provideAGInviteApiProvider;

    Provider<AGJutuikeApi> provideAGJutuikeApiProvider;

    Provider<AGBottomApi> provideAGBottomApiProvider;

    Provider<AGReceiptApi> provideAGReceiptApiProvider;

    Provider<AGWechatApi> provideAGWechatApiProvider;

    Provider<AGWeatherApi> provideAGWeatherApiProvider;

    Provider<AGWithdrawApi> provideAGWithdrawApiProvider;

    Provider<AGDebugApi> provideAGDebugApiProvider;

    /**
     * Within this class, read only by agLogApi().
     */
    Provider<AGLogApi> provideAGLogApiProvider;

    /**
     * initialize() must finish before any get(). Each SwitchingProvider reads sibling provider
     * fields at call time, so an earlier get() would hit a null field.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Fields are assigned leaf first (base URL, Retrofit, AI client, AI repository), but the
      // order is not load-bearing here: no get() runs during this method, and providers reach each
      // other only when first called.
      this.provideBaseUrlGoProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 3));
      // One Retrofit instance is shared by all 23 API clients (ids 1 and 4 to 25). Any change to
      // how it is configured reaches every one of them.
      this.provideDefaultRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.provideAGAiApiProvider = DoubleCheck.provider(new SwitchingProvider<AGAiApi>(singletonCImpl, 1));
      // Trace of a first request: id 0 asks id 1, id 1 asks id 2, and id 2 asks id 3. The URL
      // string, Retrofit, AGAiApi and AGAiRepository are then each cached, and later requests
      // return the cached repository without touching the others.
      this.aGAiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AGAiRepository>(singletonCImpl, 0));
      this.provideAGIntegralApiProvider = DoubleCheck.provider(new SwitchingProvider<AGIntegralApi>(singletonCImpl, 4));
      this.provideMarketApiProvider = DoubleCheck.provider(new SwitchingProvider<MarketApi>(singletonCImpl, 5));
      this.provideAccountAndSafeApiProvider = DoubleCheck.provider(new SwitchingProvider<AccountAndSafeApi>(singletonCImpl, 6));
      this.provideAGContactApiProvider = DoubleCheck.provider(new SwitchingProvider<AGContactApi>(singletonCImpl, 7));
      this.provideAGCurrencyApiProvider = DoubleCheck.provider(new SwitchingProvider<AGCurrencyApi>(singletonCImpl, 8));
      this.provideAGVipApiProvider = DoubleCheck.provider(new SwitchingProvider<AGVipApi>(singletonCImpl, 9));
      this.provideAGApiProvider = DoubleCheck.provider(new SwitchingProvider<AGApi>(singletonCImpl, 10));
      this.provideAGUserApiProvider = DoubleCheck.provider(new SwitchingProvider<AGUserApi>(singletonCImpl, 11));
      this.provideAGExpressApiProvider = DoubleCheck.provider(new SwitchingProvider<AGExpressApi>(singletonCImpl, 12));
      this.provideAGFeedBackApiProvider = DoubleCheck.provider(new SwitchingProvider<AGFeedBackApi>(singletonCImpl, 13));
      this.provideAGFileApiProvider = DoubleCheck.provider(new SwitchingProvider<AGFileApi>(singletonCImpl, 14));
      this.provideAGDomainApiProvider = DoubleCheck.provider(new SwitchingProvider<AGDomainApi>(singletonCImpl, 15));
      this.provideAGGoodsApiProvider = DoubleCheck.provider(new SwitchingProvider<AGGoodsApi>(singletonCImpl, 16));
      this.provideAGInviteApiProvider = DoubleCheck.provider(new SwitchingProvider<AGInviteApi>(singletonCImpl, 17));
      this.provideAGJutuikeApiProvider = DoubleCheck.provider(new SwitchingProvider<AGJutuikeApi>(singletonCImpl, 18));
      this.provideAGBottomApiProvider = DoubleCheck.provider(new SwitchingProvider<AGBottomApi>(singletonCImpl, 19));
      this.provideAGReceiptApiProvider = DoubleCheck.provider(new SwitchingProvider<AGReceiptApi>(singletonCImpl, 20));
      this.provideAGWechatApiProvider = DoubleCheck.provider(new SwitchingProvider<AGWechatApi>(singletonCImpl, 21));
      this.provideAGWeatherApiProvider = DoubleCheck.provider(new SwitchingProvider<AGWeatherApi>(singletonCImpl, 22));
      this.provideAGWithdrawApiProvider = DoubleCheck.provider(new SwitchingProvider<AGWithdrawApi>(singletonCImpl, 23));
      this.provideAGDebugApiProvider = DoubleCheck.provider(new SwitchingProvider<AGDebugApi>(singletonCImpl, 24));
      // Id 25 is the last singleton binding and the highest id the singleton SwitchingProvider
      // accepts.
      this.provideAGLogApiProvider = DoubleCheck.provider(new SwitchingProvider<AGLogApi>(singletonCImpl, 25));
    }

    /**
     * Empty body, so the application object receives no fields from this component.
     */
    @Override
    public void injectApp(App app) {
    }

    /**
     * Returns an empty set, meaning nothing is bound into it for Hilt to read.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * CrashHandlerEntryPoint: the singleton AGLogApi, for code that Hilt does not inject.
     */
    @Override
    public AGLogApi agLogApi() {
      // If no other client has been requested yet, the first call also builds the base URL and
      // Retrofit. Later calls return the cached AGLogApi.
      return provideAGLogApiProvider.get();
    }

    /**
     * Returns a new builder on every call, carrying only the singleton reference; the caller must
     * supply the SavedStateHandleHolder.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Returns a new builder on every call; it carries only the singleton reference.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Dispatches ids 0 to 25 to the singleton bindings. Each instance sits behind DoubleCheck, so
     * get() here runs at most once per id for each SingletonCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 3 form the chain behind AGAiRepository; ids 4 to 25 each hand the shared
        // Retrofit to a NetModule factory method.
        switch (id) {
          case 0: // com.norbelia.total.repository.AGAiRepository 
          // Goes through the memoised provider, so the AGAiApi used here is the same one returned
          // anywhere else.
          return (T) new AGAiRepository(singletonCImpl.provideAGAiApiProvider.get());

          case 1: // com.norbelia.total.interfacee.net.AGAiApi 
          return (T) NetModule_ProvideAGAiApiFactory.provideAGAiApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 2: // retrofit2.Retrofit 
          // Retrofit is built from the string of id 3 and nothing else from this graph, so the
          // value of provideBaseUrlGo reaches every API client created from it.
          return (T) AGNetModule_ProvideDefaultRetrofitFactory.provideDefaultRetrofit(singletonCImpl.provideBaseUrlGoProvider.get());

          case 3: // java.lang.String 
          // Leaf of the graph; it takes no inputs.
          return (T) AGNetModule_ProvideBaseUrlGoFactory.provideBaseUrlGo();

          case 4: // com.norbelia.total.interfacee.net.AGIntegralApi 
          return (T) NetModule_ProvideAGIntegralApiFactory.provideAGIntegralApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 5: // com.norbelia.total.interfacee.net.MarketApi 
          return (T) NetModule_ProvideMarketApiFactory.provideMarketApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 6: // com.norbelia.total.interfacee.net.AccountAndSafeApi 
          return (T) NetModule_ProvideAccountAndSafeApiFactory.provideAccountAndSafeApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 7: // com.norbelia.total.interfacee.net.AGContactApi 
          return (T) NetModule_ProvideAGContactApiFactory.provideAGContactApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 8: // com.norbelia.total.interfacee.net.AGCurrencyApi 
          return (T) NetModule_ProvideAGCurrencyApiFactory.provideAGCurrencyApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 9: // com.norbelia.total.interfacee.net.AGVipApi 
          return (T) NetModule_ProvideAGVipApiFactory.provideAGVipApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 10: // com.norbelia.total.interfacee.net.AGApi 
          return (T) NetModule_ProvideAGApiFactory.provideAGApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 11: // com.norbelia.total.interfacee.net.AGUserApi 
          return (T) NetModule_ProvideAGUserApiFactory.provideAGUserApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 12: // com.norbelia.total.interfacee.net.AGExpressApi 
          return (T) NetModule_ProvideAGExpressApiFactory.provideAGExpressApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 13: // com.norbelia.total.interfacee.net.AGFeedBackApi 
          return (T) NetModule_ProvideAGFeedBackApiFactory.provideAGFeedBackApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 14: // com.norbelia.total.interfacee.net.AGFileApi 
          return (T) NetModule_ProvideAGFileApiFactory.provideAGFileApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 15: // com.norbelia.total.interfacee.net.AGDomainApi 
          return (T) NetModule_ProvideAGDomainApiFactory.provideAGDomainApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 16: // com.norbelia.total.interfacee.net.AGGoodsApi 
          return (T) NetModule_ProvideAGGoodsApiFactory.provideAGGoodsApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 17: // com.norbelia.total.interfacee.net.AGInviteApi 
          return (T) NetModule_ProvideAGInviteApiFactory.provideAGInviteApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 18: // com.norbelia.total.interfacee.net.AGJutuikeApi 
          return (T) NetModule_ProvideAGJutuikeApiFactory.provideAGJutuikeApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 19: // com.norbelia.total.interfacee.net.AGBottomApi 
          return (T) NetModule_ProvideAGBottomApiFactory.provideAGBottomApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 20: // com.norbelia.total.interfacee.net.AGReceiptApi 
          return (T) NetModule_ProvideAGReceiptApiFactory.provideAGReceiptApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 21: // com.norbelia.total.interfacee.net.AGWechatApi 
          return (T) NetModule_ProvideAGWechatApiFactory.provideAGWechatApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 22: // com.norbelia.total.interfacee.net.AGWeatherApi 
          return (T) NetModule_ProvideAGWeatherApiFactory.provideAGWeatherApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 23: // com.norbelia.total.interfacee.net.AGWithdrawApi 
          return (T) NetModule_ProvideAGWithdrawApiFactory.provideAGWithdrawApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 24: // com.norbelia.total.interfacee.net.AGDebugApi 
          return (T) NetModule_ProvideAGDebugApiFactory.provideAGDebugApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          case 25: // com.norbelia.total.interfacee.net.AGLogApi 
          // Uses the same shared Retrofit as every other API case.
          return (T) NetModule_ProvideAGLogApiFactory.provideAGLogApi(singletonCImpl.provideDefaultRetrofitProvider.get());

          // Reached only by an id outside 0 to 25; the AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One builder per retained component; a SavedStateHandleHolder is required before build().
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A null holder fails here with a NullPointerException.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Throws IllegalStateException if savedStateHandleHolder() was skipped; each call returns a
     * separate ActivityRetainedCImpl.
     */
    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Sits between the singleton and the activities and provides the retained lifecycle. Every
   * ActivityCBuilder it makes shares this one component.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so one ActivityRetainedLifecycle exists per retained component.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Keeps the singleton reference and wires the lifecycle provider; nothing is built until
     * getActivityRetainedLifecycle() is called.
     */
    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only id this SwitchingProvider handles.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Returns a new builder on every call; all of them share this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns the same instance on every call for this component, because the provider behind it
     * is wrapped in DoubleCheck.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Handles only id 0, whose factory method takes no arguments from the graph.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Calls the lifecycle module's static factory method directly, without a module
          // instance.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 fails here with an AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
