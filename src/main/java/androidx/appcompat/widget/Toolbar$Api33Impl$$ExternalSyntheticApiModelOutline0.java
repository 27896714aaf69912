/*
 * Static helpers that each forward to a single newer Android platform call, covering text layout
 * (line-break configuration, boring-layout measurement and construction), back-callback
 * registration, shortcut surface exclusion and an extension SDK version query. The helpers keep no
 * state and do not call one another, so callers can use any of them in any order.
 */
package androidx.appcompat.widget;

import android.content.pm.ShortcutInfo;
import android.graphics.text.LineBreakConfig;
import android.os.ext.SdkExtensions;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatDelegateImpl$Api33Impl$$ExternalSyntheticLambda1;

public abstract /* synthetic */ class Toolbar$Api33Impl$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void m_3() {
    }

    public static /* synthetic */ int m$1() {
        // Asks the platform for the version of extension SDK 30 and returns it unchanged.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static /* synthetic */ void m(ShortcutInfo.Builder builder, int flags) {
        builder.setExcludedFromSurfaces(flags);
    }

    public static /* synthetic */ void m(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static /* synthetic */ void m(OnBackInvokedDispatcher onBackInvokedDispatcher, AppCompatDelegateImpl$Api33Impl$$ExternalSyntheticLambda1 lambda) {
        // Registers the callback at the fixed priority 1000000; this overload takes only the
        // delegate's lambda type, while the one below takes any OnBackInvokedCallback at the same
        // priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, lambda);
    }

    public static /* synthetic */ LineBreakConfig.Builder m() {
        return new LineBreakConfig.Builder();
    }

    public static /* synthetic */ void m$1(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }

    public static /* synthetic */ BoringLayout.Metrics m(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDir) {
        // Passes true for fallback line spacing and null metrics, so the platform allocates new
        // Metrics; a null result means the text cannot be laid out as a single boring line.
        return BoringLayout.isBoring(charSequence, textPaint, textDir, true, null);
    }

    public static /* synthetic */ BoringLayout m(CharSequence charSequence, TextPaint paint, int wrapWidth, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        // The metrics argument can be the non-null result of the isBoring helper above.
        return new BoringLayout(charSequence, paint, wrapWidth, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }
}
