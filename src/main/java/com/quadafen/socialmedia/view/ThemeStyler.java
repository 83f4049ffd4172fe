/*
 * Applies a Theme's typeface, colors, font sizes and backgrounds to views that already exist, with
 * one method per kind of view. Each method reads its own style section of the Theme plus the
 * shared base typeface. Only the Theme is held, so one instance can be reused; StyledInflater
 * calls it right after inflating each row.
 */
package com.quadafen.socialmedia.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.socialmedia.model.view.theme.BaseStyle;
import com.quadafen.socialmedia.model.view.theme.BlockTextStyle;
import com.quadafen.socialmedia.model.view.theme.ButtonStyle;
import com.quadafen.socialmedia.model.view.theme.EditTextStyle;
import com.quadafen.socialmedia.model.view.theme.GroupTitleStyle;
import com.quadafen.socialmedia.model.view.theme.HeaderStyle;
import com.quadafen.socialmedia.model.view.theme.Theme;
import com.quadafen.socialmedia.util.ViewUtility;

/**
 * Utility class used to apply theme style to various views
 */
public class ThemeStyler {

    private Theme theme;

    public ThemeStyler(Theme theme) {
        this.theme = theme;
    }

    /**
     * Colors the header container and styles the title from the same HeaderStyle, taking only the
     * typeface from BaseStyle.
     */
    public void styleHeaderAndTitle(LinearLayout header, TextView title) {
        BaseStyle baseStyle = theme.getBaseStyle();
        HeaderStyle headerStyle = theme.getHeaderStyle();

        // Apply styling
        header.setBackgroundColor(headerStyle.getBackgroundColor());

        title.setTypeface(baseStyle.getTypeface());
        // Sizes here and in the other methods are in sp, so they scale with the user's font
        // setting.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerStyle.getFontSize());
        title.setTextColor(headerStyle.getFontColor());
    }

    public void styleGroupTitle(TextView textView) {
        // Group titles use the bold variant of the base typeface.
        textView.setTypeface(theme.getBaseStyle().getTypeface(), Typeface.BOLD);

        GroupTitleStyle style = theme.getGroupTitleStyle();
        textView.setTextColor(style.getFontColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
    }

    public void styleBlockText(TextView textView, boolean clickable) {
        textView.setTypeface(theme.getBaseStyle().getTypeface());

        BlockTextStyle style = theme.getBlockTextStyle();
        textView.setTextColor(style.getFontColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        textView.setLinkTextColor(style.getLinkColor());

        //  The following is only applicable to clickable TextViews (typically links)
        if (clickable) {
            // The pressed drawable is added before the wildcard entry because a StateListDrawable
            // uses the first state that matches; with the wildcard first, the pressed look would
            // never show. The wildcard entry keeps the view's original background for every other
            // state.
            StateListDrawable stateListDrawable = new StateListDrawable();
            Drawable originalBackground = textView.getBackground();
            Drawable onPressDrawable = style.getOnPressBackgroundStyle().generateBackgroundDrawable();

            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, onPressDrawable);
            stateListDrawable.addState(StateSet.WILD_CARD, originalBackground);

            ViewUtility.setBackground(textView, stateListDrawable);
        }
    }

    /**
     * Shorthand for non-clickable text, which gets no pressed-state background.
     */
    public void styleBlockText(TextView textView) {
        this.styleBlockText(textView, false);
    }

    public void styleButton(Button button) {
        button.setTypeface(theme.getBaseStyle().getTypeface());

        ButtonStyle buttonStyle = theme.getButtonStyle();
        button.setTypeface(theme.getBaseStyle().getTypeface());
        button.setTextColor(buttonStyle.getFontColor());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonStyle.getFontSize());

        // Replaces the button's whole background with the theme drawable, so any pressed or
        // disabled look has to come from that drawable.
        ViewUtility.setBackground(button, buttonStyle.getBackgroundDrawable());
    }

    public void styleEditText(EditText editText) {
        editText.setTypeface(theme.getBaseStyle().getTypeface());

        EditTextStyle editTextStyle = theme.getEditTextStyle();
        editText.setHintTextColor(editTextStyle.getHintColor());
        editText.setTextColor(editTextStyle.getFontColor());
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextStyle.getFontSize());

        ViewUtility.setBackground(editText, editTextStyle.getBackgroundDrawable());
    }

}
