/*
 * Fills the enable-captions dialog with instruction text: once super.onCreateView returns the
 * layout, setup sets each TextView from its bound string. The app name is substituted into the
 * headline and continue-watching text. applyStyle makes the named screen and setting terms bold at
 * a fixed size, and puts a home-button image after the home-screen term. Styling depends on exact
 * substring matches, so a term that is missing from its text is only logged and skipped.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;
import com.obvitro.olmec.extra.FormatString;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class TVEnableCCDialogFragmentViewImpl extends NickDialogFragmentViewImpl<TVEnableCCDialogFragmentPresenter>
        implements TVEnableCCDialogFragmentView {

    @BindView(R.id.tv_enable_cc_headline) protected TextView headline;
    @BindView(R.id.tv_enable_cc_step1) protected TextView step1;
    @BindView(R.id.tv_enable_cc_step2) protected TextView step2;
    @BindView(R.id.tv_enable_cc_step3) protected TextView step3;
    @BindView(R.id.tv_enable_cc_continue_watching) protected TextView continueWatching;

    @BindString(R.string.tv_enable_cc_headline) protected String headlineText;
    @BindString(R.string.tv_enable_cc_step1) protected String step1Text;
    @BindString(R.string.tv_enable_cc_step2) protected String step2Text;
    @BindString(R.string.tv_enable_cc_step3) protected String step3Text;
    @BindString(R.string.tv_enable_cc_continue_watching) protected String continueWatchingText;

    @BindString(R.string.tv_enable_cc_home_screen) protected String homeScreen;
    @BindString(R.string.tv_enable_cc_settings_screen) protected String settingsScreen;
    @BindString(R.string.tv_enable_cc_accessibility_screen) protected String accessibilityScreen;
    @BindString(R.string.tv_enable_cc_closed_caption_screen) protected String closedCaptionScreen;
    @BindString(R.string.tv_enable_cc_setting_on) protected String settingOn;
    @BindString(R.string.tv_enable_cc_setting_off) protected String settingOff;

    @BindString(R.string.app_name_raw) protected String appName;
    @BindDimen(R.dimen.tv_enable_cc_dialog_text_size) protected int textSize;

    public TVEnableCCDialogFragmentViewImpl(TVEnableCCDialogFragmentPresenter presenter) {
        super(presenter);
    }

    @Override
    public View onCreateView(int layoutId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutId, inflater, container, savedInstanceState);
        // setup reads the bound fields, so it has to run after super.onCreateView has returned the
        // view.
        setup(view.getContext());
        return view;
    }

    private void setup(Context context) {
        headline.setText(transformAppName(headlineText));
        step1.setText(applyStyle(context, step1Text, Arrays.asList(homeScreen)));
        step2.setText(applyStyle(context, step2Text, Arrays.asList(settingsScreen, accessibilityScreen, closedCaptionScreen)));
        step3.setText(applyStyle(context, step3Text, Arrays.asList(closedCaptionScreen, settingOn, settingOff)));
        // The app name is substituted before styling, so the term search runs on the final
        // displayed text and its indexes match what is shown.
        continueWatching.setText(applyStyle(context, transformAppName(continueWatchingText), Arrays.asList(homeScreen)));
    }

    private String transformAppName(String input) {
        return FormatString.from(input).replace("APP_NAME", appName).format();
    }

    private CharSequence applyStyle(Context context, String input, List<String> terms) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(input);

        for (String term : terms) {
            // Only the first occurrence of each term is styled. If closedCaptionScreen appeared
            // twice in step3Text, only the earlier one would get the spans.
            int startIndex = input.indexOf(term);

            // A missing term is logged as a warning and skipped, so the rest of the terms are
            // still styled.
            if (startIndex == -1) {
                Timber.w("Term " + term + " is not found in " + input);
                continue;
            }

            // The end is exclusive: a 4-character term found at index 6 gives endIndex 10, and the
            // spans cover indexes 6 through 9.
            int endIndex = startIndex + term.length();

            applyTypefaceSpan(context, spannable, startIndex, endIndex);

            if (term.equals(homeScreen)) {
                applyHomeImageSpan(context, spannable, endIndex);
            }
        }

        return spannable;
    }

    private void applyTypefaceSpan(Context context, SpannableStringBuilder spannable, int startIndex, int endIndex) {
        Typeface typeface = TypefaceUtils.load(context.getAssets(), "fonts/Roboto-Bold.ttf");
        CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(typeface);
        spannable.setSpan(typefaceSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size span is inclusive at both ends, so text inserted at its edges also takes the
        // larger size, including the spaces that applyHomeImageSpan adds at endIndex. The bold
        // span is exclusive and does not grow.
        spannable.setSpan(new AbsoluteSizeSpan(textSize), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void applyHomeImageSpan(Context context, SpannableStringBuilder spannable, int endIndex) {
        Drawable homeDrawable = context.getResources().getDrawable(R.drawable.tv_home_button);
        homeDrawable.setBounds(0, 0, homeDrawable.getIntrinsicWidth(), homeDrawable.getIntrinsicHeight());
        ImageSpan homeImageSpan = new ImageSpan(homeDrawable, DynamicDrawableSpan.ALIGN_BOTTOM) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                canvas.save();
                // Puts the drawable's bottom on the line's bottom, then moves it further down by
                // the font's bottom metric. For example, with a line bottom of 60, a drawable
                // height of 40 and a font bottom of 8, transY is 20 and the image is drawn from 28
                // to 68.
                int transY = bottom - getDrawable().getBounds().bottom;
                canvas.translate(x, transY + paint.getFontMetricsInt().bottom);
                getDrawable().draw(canvas);
                canvas.restore();
            }
        };
        // Two spaces are inserted at endIndex. For a term ending at 10, the spaces sit at 10 and
        // 11, and the rest of the text shifts two places to the right.
        spannable.insert(endIndex, "  ");
        // The image span covers only the second space (index 11 in that example), so the first
        // space stays as a visible gap between the term and the button.
        spannable.setSpan(homeImageSpan, endIndex + 1, endIndex + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
