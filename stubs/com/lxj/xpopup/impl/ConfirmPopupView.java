// Stand-in for XPopup's ConfirmPopupView (com.lxj.xpopup.impl): a centred card with a title, a message
// and Cancel/OK buttons, built in code. OK runs the listener and, with autoDismiss, closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {

    private final CharSequence mTitle;
    private final CharSequence mContent;
    private final OnConfirmListener mConfirmListener;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                            OnConfirmListener confirmListener) {
        super(context);
        mTitle = title;
        mContent = content;
        mConfirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        card.setBackground(background);

        // An empty title or message still takes its row here, while the real ConfirmPopupView
        // hides the title and message views when their text is empty.
        TextView title = new TextView(getContext());
        title.setText(mTitle);
        title.setTextColor(0xFF212121);
        title.setTextSize(18);
        card.addView(title);

        TextView content = new TextView(getContext());
        content.setText(mContent);
        content.setTextColor(0xFF555555);
        content.setTextSize(15);
        content.setPadding(0, pad / 2, 0, pad / 2);
        card.addView(content);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (mConfirmListener != null) mConfirmListener.onConfirm();
            if (popupInfo == null || popupInfo.autoDismiss) dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        card.addView(buttons);

        int width = (int) Math.min(getResources().getDisplayMetrics().widthPixels * 0.85f, 400 * density);
        addView(card, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
