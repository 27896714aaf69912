/*
 * Holds typed references to the views of the activity_integral_system layout, whose root is a
 * ScrollView. The static inflate methods build the view tree and hand it to bind. bind looks up
 * each required child by id in a fixed order. It then either returns a binding holding all of them
 * or throws, naming the first id it could not find. Once built, the binding only keeps the
 * references it was given and adds no behavior to the views.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.banner.BannerLayout;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

public final class ActivityIntegralSystemBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind passes the same ScrollView here and to AISSv, so the two fields
   * always point to one object.
   */
  private final ScrollView rootView;
  /**
   * Not looked up by id: bind gets it by casting the root view itself, so it is the same object as
   * rootView.
   */
  public final ScrollView AISSv;
  /**
   * Every public field from here down is assigned once, by the constructor, from a view that bind
   * found and checked to be non-null, so a binding obtained through bind or inflate never holds a
   * null view.
   */
  public final BannerLayout bannerLayout;
  public final RoundTextView btnAiExchangeVip;
  public final RoundTextView btnAiPointsDetail;
  public final RoundTextView btnAiShippingAddress;
  public final RoundTextView btnAiTTS;
  public final RoundTextView btnAiWithdrawEarnPoints;
  public final CardView cvAiGift;
  public final CardView cvAiOrderList;
  public final CardView cvAiWeather;
  public final CardView cvAiWithDraw;
  public final CardView cvBanner;
  public final CardView cvIntegral;
  public final CardView cvJutuikeChwl;
  public final CardView cvJutuikeMember;
  public final ImageView ivHeaderClose;
  public final ImageView ivJutuikeChwlBanner;
  public final ImageView ivJutuikeMemberBanner;
  public final LinearLayout llTop;
  public final LottieAnimationView lottieJutuike;
  public final LottieAnimationView lottieJutuikeVip;
  public final TextView tvAiGiftSub;
  public final TextView tvAiGiftTitle;
  public final TextView tvAiIntegralSub;
  public final TextView tvAiIntegralTitle;
  public final TextView tvAiOrderListSub;
  public final TextView tvAiOrderListTitle;
  public final TextView tvAiWithdrawSub;
  public final TextView tvAiWithdrawTitle;
  public final TextView tvJutuikeChwlName;
  public final TextView tvJutuikeChwlSubTitle;
  public final TextView tvJutuikeMemberName;
  public final TextView tvJutuikeSubTitle;
  public final TextView tvWeatherDesc;
  public final TextView tvWeatherIcon;
  public final TextView tvWeatherTitle;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate. The
   * arguments must arrive in this exact order: many share a type, and the compiler cannot catch
   * two TextViews swapped in the call.
   */
  private ActivityIntegralSystemBinding(ScrollView rootView, ScrollView AISSv, BannerLayout bannerLayout,
      RoundTextView btnAiExchangeVip, RoundTextView btnAiPointsDetail, RoundTextView btnAiShippingAddress,
      RoundTextView btnAiTTS, RoundTextView btnAiWithdrawEarnPoints, CardView cvAiGift, CardView cvAiOrderList,
      CardView cvAiWeather, CardView cvAiWithDraw, CardView cvBanner, CardView cvIntegral, CardView cvJutuikeChwl,
      CardView cvJutuikeMember, ImageView ivHeaderClose, ImageView ivJutuikeChwlBanner,
      ImageView ivJutuikeMemberBanner, LinearLayout llTop, LottieAnimationView lottieJutuike,
      LottieAnimationView lottieJutuikeVip, TextView tvAiGiftSub, TextView tvAiGiftTitle,
      TextView tvAiIntegralSub, TextView tvAiIntegralTitle, TextView tvAiOrderListSub,
      TextView tvAiOrderListTitle, TextView tvAiWithdrawSub, TextView tvAiWithdrawTitle,
      TextView tvJutuikeChwlName, TextView tvJutuikeChwlSubTitle, TextView tvJutuikeMemberName,
      TextView tvJutuikeSubTitle, TextView tvWeatherDesc, TextView tvWeatherIcon, TextView tvWeatherTitle) {
    this.rootView = rootView;
    this.AISSv = AISSv;
    this.bannerLayout = bannerLayout;
    this.btnAiExchangeVip = btnAiExchangeVip;
    this.btnAiPointsDetail = btnAiPointsDetail;
    this.btnAiShippingAddress = btnAiShippingAddress;
    this.btnAiTTS = btnAiTTS;
    this.btnAiWithdrawEarnPoints = btnAiWithdrawEarnPoints;
    this.cvAiGift = cvAiGift;
    this.cvAiOrderList = cvAiOrderList;
    this.cvAiWeather = cvAiWeather;
    this.cvAiWithDraw = cvAiWithDraw;
    this.cvBanner = cvBanner;
    this.cvIntegral = cvIntegral;
    this.cvJutuikeChwl = cvJutuikeChwl;
    this.cvJutuikeMember = cvJutuikeMember;
    this.ivHeaderClose = ivHeaderClose;
    this.ivJutuikeChwlBanner = ivJutuikeChwlBanner;
    this.ivJutuikeMemberBanner = ivJutuikeMemberBanner;
    this.llTop = llTop;
    this.lottieJutuike = lottieJutuike;
    this.lottieJutuikeVip = lottieJutuikeVip;
    this.tvAiGiftSub = tvAiGiftSub;
    this.tvAiGiftTitle = tvAiGiftTitle;
    this.tvAiIntegralSub = tvAiIntegralSub;
    this.tvAiIntegralTitle = tvAiIntegralTitle;
    this.tvAiOrderListSub = tvAiOrderListSub;
    this.tvAiOrderListTitle = tvAiOrderListTitle;
    this.tvAiWithdrawSub = tvAiWithdrawSub;
    this.tvAiWithdrawTitle = tvAiWithdrawTitle;
    this.tvJutuikeChwlName = tvJutuikeChwlName;
    this.tvJutuikeChwlSubTitle = tvJutuikeChwlSubTitle;
    this.tvJutuikeMemberName = tvJutuikeMemberName;
    this.tvJutuikeSubTitle = tvJutuikeSubTitle;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvWeatherIcon = tvWeatherIcon;
    this.tvWeatherTitle = tvWeatherTitle;
  }

  /**
   * Returns the same ScrollView object that is also exposed as AISSv.
   */
  @NonNull
  @Override
  public ScrollView getRoot() {
      return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * any parent.
   */
  public static ActivityIntegralSystemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params for the root; attaching is
   * always deferred (false) and done by addView below. A true attachToParent with a null parent
   * fails at that addView call, so attaching needs a parent.
   */
  public static ActivityIntegralSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_integral_system, parent, false);
      if (attachToParent) {
          // The root is attached before bind runs, so if bind then throws for a missing view, the
          // root stays added to the parent.
          parent.addView(root);
      }
      return bind(root);
  }

  /**
   * Resolves every required child under rootView and returns a binding holding them. rootView must
   * be a ScrollView, or the cast below throws ClassCastException before any lookup is tried.
   */
  public static ActivityIntegralSystemBinding bind(@NonNull View rootView) {

      ScrollView AISSv = (ScrollView) rootView;
      // Declared outside the labeled block so it still holds the id of the failed lookup after a
      // break.
      int id;
      // Each step sets id first, then searches; a null result breaks out of this block straight to
      // the error path and skips all later lookups. The order therefore decides which id is
      // reported when several are absent: if both cvBanner and tvWeatherTitle are missing, the
      // checks stop at cvBanner and only that name appears in the message.
      missingId: {
          id = R.id.bannerLayout;
          // The result type comes from the variable, so a view with this id but of another class
          // throws ClassCastException at this assignment instead of reaching the null check.
          BannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
          if (bannerLayout == null) {
              break missingId;
          }
          id = R.id.btnAiExchangeVip;
          RoundTextView btnAiExchangeVip = ViewBindings.findChildViewById(rootView, id);
          if (btnAiExchangeVip == null) {
              break missingId;
          }
          id = R.id.btnAiPointsDetail;
          RoundTextView btnAiPointsDetail = ViewBindings.findChildViewById(rootView, id);
          if (btnAiPointsDetail == null) {
              break missingId;
          }
          id = R.id.btnAiShippingAddress;
          RoundTextView btnAiShippingAddress = ViewBindings.findChildViewById(rootView, id);
          if (btnAiShippingAddress == null) {
              break missingId;
          }
          id = R.id.btnAiTTS;
          RoundTextView btnAiTTS = ViewBindings.findChildViewById(rootView, id);
          if (btnAiTTS == null) {
              break missingId;
          }
          id = R.id.btnAiWithdrawEarnPoints;
          RoundTextView btnAiWithdrawEarnPoints = ViewBindings.findChildViewById(rootView, id);
          if (btnAiWithdrawEarnPoints == null) {
              break missingId;
          }
          id = R.id.cvAiGift;
          CardView cvAiGift = ViewBindings.findChildViewById(rootView, id);
          if (cvAiGift == null) {
              break missingId;
          }
          id = R.id.cvAiOrderList;
          CardView cvAiOrderList = ViewBindings.findChildViewById(rootView, id);
          if (cvAiOrderList == null) {
              break missingId;
          }
          id = R.id.cvAiWeather;
          CardView cvAiWeather = ViewBindings.findChildViewById(rootView, id);
          if (cvAiWeather == null) {
              break missingId;
          }
          id = R.id.cvAiWithDraw;
          CardView cvAiWithDraw = ViewBindings.findChildViewById(rootView, id);
          if (cvAiWithDraw == null) {
              break missingId;
          }
          id = R.id.cvBanner;
          CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
          if (cvBanner == null) {
              break missingId;
          }
          id = R.id.cvIntegral;
          CardView cvIntegral = ViewBindings.findChildViewById(rootView, id);
          if (cvIntegral == null) {
              break missingId;
          }
          id = R.id.cvJutuikeChwl;
          CardView cvJutuikeChwl = ViewBindings.findChildViewById(rootView, id);
          if (cvJutuikeChwl == null) {
              break missingId;
          }
          id = R.id.cvJutuikeMember;
          CardView cvJutuikeMember = ViewBindings.findChildViewById(rootView, id);
          if (cvJutuikeMember == null) {
              break missingId;
          }
          // The layout id is iv_header_close while the field is ivHeaderClose; renaming one side
          // means changing this lookup too.
          id = R.id.iv_header_close;
          ImageView ivHeaderClose = ViewBindings.findChildViewById(rootView, id);
          if (ivHeaderClose == null) {
              break missingId;
          }
          id = R.id.ivJutuikeChwlBanner;
          ImageView ivJutuikeChwlBanner = ViewBindings.findChildViewById(rootView, id);
          if (ivJutuikeChwlBanner == null) {
              break missingId;
          }
          id = R.id.ivJutuikeMemberBanner;
          ImageView ivJutuikeMemberBanner = ViewBindings.findChildViewById(rootView, id);
          if (ivJutuikeMemberBanner == null) {
              break missingId;
          }
          id = R.id.llTop;
          LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
          if (llTop == null) {
              break missingId;
          }
          id = R.id.lottieJutuike;
          LottieAnimationView lottieJutuike = ViewBindings.findChildViewById(rootView, id);
          if (lottieJutuike == null) {
              break missingId;
          }
          id = R.id.lottieJutuikeVip;
          LottieAnimationView lottieJutuikeVip = ViewBindings.findChildViewById(rootView, id);
          if (lottieJutuikeVip == null) {
              break missingId;
          }
          id = R.id.tvAiGiftSub;
          TextView tvAiGiftSub = ViewBindings.findChildViewById(rootView, id);
          if (tvAiGiftSub == null) {
              break missingId;
          }
          id = R.id.tvAiGiftTitle;
          TextView tvAiGiftTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvAiGiftTitle == null) {
              break missingId;
          }
          id = R.id.tvAiIntegralSub;
          TextView tvAiIntegralSub = ViewBindings.findChildViewById(rootView, id);
          if (tvAiIntegralSub == null) {
              break missingId;
          }
          id = R.id.tvAiIntegralTitle;
          TextView tvAiIntegralTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvAiIntegralTitle == null) {
              break missingId;
          }
          id = R.id.tvAiOrderListSub;
          TextView tvAiOrderListSub = ViewBindings.findChildViewById(rootView, id);
          if (tvAiOrderListSub == null) {
              break missingId;
          }
          id = R.id.tvAiOrderListTitle;
          TextView tvAiOrderListTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvAiOrderListTitle == null) {
              break missingId;
          }
          id = R.id.tvAiWithdrawSub;
          TextView tvAiWithdrawSub = ViewBindings.findChildViewById(rootView, id);
          if (tvAiWithdrawSub == null) {
              break missingId;
          }
          id = R.id.tvAiWithdrawTitle;
          TextView tvAiWithdrawTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvAiWithdrawTitle == null) {
              break missingId;
          }
          id = R.id.tvJutuikeChwlName;
          TextView tvJutuikeChwlName = ViewBindings.findChildViewById(rootView, id);
          if (tvJutuikeChwlName == null) {
              break missingId;
          }
          id = R.id.tvJutuikeChwlSubTitle;
          TextView tvJutuikeChwlSubTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvJutuikeChwlSubTitle == null) {
              break missingId;
          }
          id = R.id.tvJutuikeMemberName;
          TextView tvJutuikeMemberName = ViewBindings.findChildViewById(rootView, id);
          if (tvJutuikeMemberName == null) {
              break missingId;
          }
          id = R.id.tvJutuikeSubTitle;
          TextView tvJutuikeSubTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvJutuikeSubTitle == null) {
              break missingId;
          }
          id = R.id.tvWeatherDesc;
          TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
          if (tvWeatherDesc == null) {
              break missingId;
          }
          id = R.id.tvWeatherIcon;
          TextView tvWeatherIcon = ViewBindings.findChildViewById(rootView, id);
          if (tvWeatherIcon == null) {
              break missingId;
          }
          id = R.id.tvWeatherTitle;
          TextView tvWeatherTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvWeatherTitle == null) {
              break missingId;
          }

          // Reached only when every lookup succeeded. AISSv goes in twice, once as rootView and
          // once as its own field.
          return new ActivityIntegralSystemBinding(AISSv, AISSv, bannerLayout,
                  btnAiExchangeVip, btnAiPointsDetail, btnAiShippingAddress, btnAiTTS,
                  btnAiWithdrawEarnPoints, cvAiGift, cvAiOrderList, cvAiWeather, cvAiWithDraw,
                  cvBanner, cvIntegral, cvJutuikeChwl, cvJutuikeMember, ivHeaderClose,
                  ivJutuikeChwlBanner, ivJutuikeMemberBanner, llTop, lottieJutuike,
                  lottieJutuikeVip, tvAiGiftSub, tvAiGiftTitle, tvAiIntegralSub,
                  tvAiIntegralTitle, tvAiOrderListSub, tvAiOrderListTitle, tvAiWithdrawSub,
                  tvAiWithdrawTitle, tvJutuikeChwlName, tvJutuikeChwlSubTitle, tvJutuikeMemberName,
                  tvJutuikeSubTitle, tvWeatherDesc, tvWeatherIcon, tvWeatherTitle);
      }
      // The label and this local share the name missingId, which Java allows because labels have
      // their own namespace. getResourceName turns the saved int id into its full resource name
      // (package, type and entry), so the message shows the name rather than a number.
      String missingId = rootView.getResources().getResourceName(id);
      // The missing view is signaled by a NullPointerException; bind never returns null, so
      // callers that want to recover must catch it.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
