// Stand-in for colorpicker's ColorPickerDialogBuilder (com.flask.colorpicker.builder): builds an
// AlertDialog with a grid of colour swatches (density = hues per row, in rows of lighter to darker
// shades, plus a grey row) and, with showColorPreview, a bar showing the chosen colour. Tapping a swatch
// chooses it; the positive button hands the chosen colour to its listener.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Unlike the library, which draws a colour wheel, this stub draws a grid of tappable swatches:
 * four rows of hues at fixed saturation and brightness, plus a grey ramp. With density 8, the hues
 * step by 45 degrees and the greys run 0, 36, 73 up to 255. A tap sets mColor, which both the
 * preview bar and the positive button read.
 */
public class ColorPickerDialogBuilder {

    private static final float[][] SHADES = {{0.35f, 1f}, {0.7f, 1f}, {1f, 0.85f}, {1f, 0.55f}};

    private final Context mContext;
    private final AlertDialog.Builder mBuilder;
    private int mColor = Color.WHITE;
    private boolean mShowPreview;
    private int mDensity = 8;
    private View mPreview;

    private ColorPickerDialogBuilder(Context context) {
        mContext = context;
        mBuilder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        mColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder showColorPreview(boolean showPreview) {
        mShowPreview = showPreview;
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        mDensity = Math.max(2, density);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int textId, ColorPickerClickListener onClickListener) {
        mBuilder.setPositiveButton(textId, (dialog, which) ->
                onClickListener.onClick(dialog, mColor, new Integer[]{mColor}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
        mBuilder.setNegativeButton(textId, onClickListener);
        return this;
    }

    public AlertDialog build() {
        float dp = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);
        for (float[] shade : SHADES) {
            LinearLayout row = new LinearLayout(mContext);
            for (int i = 0; i < mDensity; i++) {
                row.addView(swatch(Color.HSVToColor(new float[]{360f * i / mDensity, shade[0], shade[1]}), dp));
            }
            root.addView(row);
        }
        LinearLayout greys = new LinearLayout(mContext);
        for (int i = 0; i < mDensity; i++) {
            int v = Math.round(255f * i / (mDensity - 1));
            greys.addView(swatch(Color.rgb(v, v, v), dp));
        }
        root.addView(greys);
        if (mShowPreview) {
            mPreview = new View(mContext);
            mPreview.setBackgroundColor(mColor);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (32 * dp));
            lp.topMargin = pad / 2;
            root.addView(mPreview, lp);
        }
        mBuilder.setView(root);
        return mBuilder.create();
    }

    private View swatch(int color, float dp) {
        View view = new View(mContext);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setStroke(Math.max(1, (int) dp), 0x33000000);
        view.setBackground(shape);
        view.setOnClickListener(v -> {
            mColor = color;
            if (mPreview != null) mPreview.setBackgroundColor(color);
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (32 * dp), 1f);
        lp.setMargins((int) (2 * dp), (int) (2 * dp), (int) (2 * dp), (int) (2 * dp));
        view.setLayoutParams(lp);
        return view;
    }
}
