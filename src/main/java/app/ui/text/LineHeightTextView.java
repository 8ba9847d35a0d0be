/*
 * Text view that sets its line height from styled attributes. The constructor checks the view's
 * own attributes first and, when none gives a line height, uses the line height of the referenced
 * text appearance. setTextAppearance does the same for any appearance applied later. Both paths go
 * through applyLineHeight, which uses resolveLineHeight to pick the first usable value and leaves
 * the line height unchanged when none is found.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import jaltelix.app.vietcalendar.R;

import app.vietcalendar.util.CalendarUtils;

import themeattrs.ThemeAttributes;

/**
 * Text view that applies the line height of its text appearance. This is done only when the
 * theme attribute "textAppearanceLineHeightEnabled" is true (the default).
 */
public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        // The context is wrapped before it reaches the superclass, so getContext() below returns
        // the wrapped context rather than the one passed in.
        super(
                MaterialThemeOverlay.wrap(
                        context,
                        attrs,
                        android.R.attr.textViewStyle,
                        0
                ),
                attrs,
                android.R.attr.textViewStyle
        );
        Context viewContext = getContext();
        // The flag defaults to true, so line heights are applied unless a theme sets it to false.
        if (ThemeAttributes.resolveBoolean(viewContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = viewContext.getTheme();
            TypedArray textAppearanceAttributes =
                    theme.obtainStyledAttributes(
                            attrs,
                            CalendarUtils.textAppearanceLineHeightAttrs,
                            android.R.attr.textViewStyle,
                            0);
            // Indices 1 and 2 are tried in that order; -1 means neither holds a line height.
            boolean ignoreLineHeightAttr =
                    resolveLineHeight(viewContext, textAppearanceAttributes, 1, 2) == -1;
            textAppearanceAttributes.recycle();
            if (ignoreLineHeightAttr) {
                // No line height is set on the view itself: use the one of its text appearance,
                // if there is one.
                textAppearanceAttributes =
                        theme.obtainStyledAttributes(
                                attrs,
                                CalendarUtils.textAppearanceLineHeightAttrs,
                                android.R.attr.textViewStyle,
                                0);
                // Index 0 holds the text appearance style reference; -1 means the view has none.
                int appearanceId = textAppearanceAttributes.getResourceId(0, -1);
                textAppearanceAttributes.recycle();
                if (appearanceId != -1) {
                    applyLineHeight(appearanceId, theme);
                }
            }
        }
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The flag is read from the passed context's theme, not from the view's own.
        if (ThemeAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(resId, context.getTheme());
        }
    }

    /**
     * Returns the first non-negative line height found at the given indices, following theme
     * attribute references, or -1 if there is none.
     */
    public static int resolveLineHeight(Context context, TypedArray attributes, int... indices) {
        int lineHeight = -1;
        // Stops at the first index that gives a non-negative size; with indices 1, 2 and index 1
        // resolving to 24 px, index 2 is never read.
        for (int i = 0; i < indices.length && lineHeight < 0; i++) {
            int index = indices[i];
            TypedValue lineHeightValue = new TypedValue();
            // A value of type TYPE_ATTRIBUTE is a theme attribute reference, so it is resolved
            // against the current theme.
            if (attributes.getValue(index, lineHeightValue)
                    && lineHeightValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray lineHeightTypedArray =
                        context.getTheme().obtainStyledAttributes(new int[] {lineHeightValue.data});
                lineHeight =
                        lineHeightTypedArray.getDimensionPixelSize(/* index= */ 0, /* defValue= */ -1);
                lineHeightTypedArray.recycle();
            } else {
                // A missing entry yields -1, so the loop moves on to the next index.
                lineHeight = attributes.getDimensionPixelSize(index, /* defValue= */ -1);
            }
        }
        return lineHeight;
    }

    public final void applyLineHeight(int appearanceId, Resources.Theme theme) {
        TypedArray appearance =
                theme.obtainStyledAttributes(appearanceId, CalendarUtils.textAppearanceLetterSpacingAttrs);
        int lineHeight = resolveLineHeight(getContext(), appearance, 1, 2);
        appearance.recycle();
        // Zero is applied; a negative result leaves the current line height as it is.
        if (lineHeight >= 0) {
            this.setLineHeight(lineHeight);
        }
    }

}
