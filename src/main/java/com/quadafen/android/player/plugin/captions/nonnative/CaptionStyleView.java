/*
 * Lets a user edit caption styling through an expandable list of seven option groups, previewing
 * each change on a sample caption and committing it with a Done button. After inflation,
 * onFinishInflate finds the preview views, attaches the list adapter and the Done listener, and
 * hides the panel. initialize must then run once to copy the current style into a working
 * CaptionsStyle.Builder and fetch resources; the child views and click handlers read that state.
 * Every selector listener writes into the one shared builder and calls updateExampleCaptions. Done
 * builds a style from the builder and hands it to the StyleManager, and close clears the
 * initialized flag so initialize may run again.
 */
package com.quadafen.android.player.plugin.captions.nonnative;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Checkable;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadafen.android.player.captions.R;
import com.quadafen.android.player.plugin.captions.CaptionsPluginBinding;
import com.quadafen.android.player.plugin.captions.model.CaptionsStyle;
import com.quadafen.android.player.plugin.captions.model.RootRectangle;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.SafeCloseable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptionStyleView extends LinearLayout implements SafeCloseable {

    /**
     * Kept for inflating the list rows and, in initialize, for fetching resources.
     */
    private final Context context;
    private RootRectangle rootRectangle;
    /**
     * Working copy of the style that all selector listeners edit; the StyleManager only sees it
     * when Done builds a style from it.
     */
    private CaptionsStyle.Builder captionsStyleBuilder;
    /**
     * Container around the preview caption; its background shows the window color.
     */
    private LinearLayout captionsContainerHolder;
    private StyleManager styleManager;
    private CaptionsPluginBinding pluginBinding;
    /**
     * Guards initialize against a second call; close resets it.
     */
    private boolean initialized;
    /**
     * Null until initialize runs, so building child views or mapping colors and tags depends on
     * initialize having been called first.
     */
    private Resources resources;


    /**
     * Supplies seven groups, each with one child panel whose layout and wiring are chosen from the
     * group's position and title.
     */
    private final ExpandableListAdapter mCaptionsOptionsListAdapter = new BaseExpandableListAdapter() {
        // Group titles, paired by index with captionsStyleOptionsChildViews; getChildView switches
        // on the lower-cased title, so renaming an entry needs a matching case label there.
        private final List<String> captionStyleOptions = Arrays.asList(
                "Font", "Text Size", "Text Color", "Edge Type", "Edge Color", "Background Color", "Window Color");

        // Child layout per group, at the same index as its title; the four color groups share one
        // color-selection layout and differ only in the option type they are wired with.
        private final List<Integer> captionsStyleOptionsChildViews = Arrays.asList(
                R.layout.captions_options_font_selection,
                R.layout.captions_options_text_size_selection,
                R.layout.captions_options_color_selection,
                R.layout.captions_options_edge_type_selection,
                R.layout.captions_options_color_selection,
                R.layout.captions_options_color_selection,
                R.layout.captions_options_color_selection);


        @Override
        public int getGroupCount() {
            return captionStyleOptions.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has exactly one child: the whole selector panel for that option.
            return 1;
        }

        @Override
        public String getGroup(int groupPosition) {
            return captionStyleOptions.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // No child data object is kept; the child view is built from the group position alone.
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Unique as long as a group has fewer than 100 children; with one child per group,
            // group 3 gets id 3 * 100 + 0 = 300.
            return (groupPosition * 100) + childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids depend only on positions in a fixed list, so they stay the same across
            // refreshes.
            return true;
        }

        @Override
        public View getGroupView(int groupPosition,
                                 boolean isExpanded,
                                 View convertView,
                                 ViewGroup parent) {

            // Builds a new row holding the group's title for each call.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View groupView = inflater.inflate(R.layout.captions_options_group_item, null);

            TextView titleView = (TextView) groupView.findViewById(R.id.captions_options_group_title);
            titleView.setText(captionStyleOptions.get(groupPosition));

            return groupView;
        }

        @Override
        public View getChildView(int groupPosition,
                                 int childPosition,
                                 boolean isLastChild,
                                 View convertView,
                                 ViewGroup parent) {
            // The layout comes from the position, e.g. position 2 ("Text Color") gives the
            // color-selection layout.
            Integer childLayoutResource = captionsStyleOptionsChildViews.get(groupPosition);
            View childView = View.inflate(context, childLayoutResource, null);

            String groupName = getGroup(groupPosition);
            // Each case attaches listeners before checking the current value. RadioGroup.check
            // notifies the attached listener, so showing the value also writes the same value back
            // into the builder and refreshes the preview.
            switch (groupName.toLowerCase()) {
                case "font":
                    // The font layout's root view is itself the RadioGroup, while the text size
                    // group is found inside its layout by id.
                    RadioGroup fontGroup = (RadioGroup) childView;
                    fontGroup.setOnCheckedChangeListener(new FontChangedListener());
                    selectCurrentFont(fontGroup);
                    break;
                case "text size":
                    RadioGroup textSizeGroup = (RadioGroup) childView.findViewById(R.id.captions_options_text_size_selector);
                    textSizeGroup.setOnCheckedChangeListener(new TextSizeChangedListener());
                    selectCurrentTextSize(textSizeGroup);
                    break;
                case "text color":
                    // Wires the color buttons and the opacity group, then checks the buttons that
                    // match the builder's current text color and alpha.
                    RadioGroup textColorSelector = initColorSelector(childView, CaptionsOptionsType.TEXT_COLOR);
                    RadioGroup textOpacitySelector = initOpacitySelector(childView, CaptionsOptionsType.TEXT_COLOR);

                    selectCurrentColor(textColorSelector, CaptionsOptionsType.TEXT_COLOR);
                    selectCurrentOpacity(textOpacitySelector, CaptionsOptionsType.TEXT_COLOR);
                    break;
                case "edge type":
                    RadioGroup edgeSelector = initEdgeSelector(childView);
                    selectCurrentEdgeType(edgeSelector);
                    break;
                case "edge color":
                    RadioGroup edgeColorSelector = initColorSelector(childView, CaptionsOptionsType.EDGE_COLOR);
                    RadioGroup edgeOpacitySelector = initOpacitySelector(childView, CaptionsOptionsType.EDGE_COLOR);
                    selectCurrentColor(edgeColorSelector, CaptionsOptionsType.EDGE_COLOR);
                    selectCurrentOpacity(edgeOpacitySelector, CaptionsOptionsType.EDGE_COLOR);
                    break;
                case "background color":
                    RadioGroup backgroundColorSelector = initColorSelector(childView, CaptionsOptionsType.HIGHLIGHT);
                    RadioGroup backgroundOpacitySelector = initOpacitySelector(childView, CaptionsOptionsType.HIGHLIGHT);
                    selectCurrentColor(backgroundColorSelector, CaptionsOptionsType.HIGHLIGHT);
                    selectCurrentOpacity(backgroundOpacitySelector, CaptionsOptionsType.HIGHLIGHT);
                    break;
                case "window color":
                    RadioGroup windowColorSelector = initColorSelector(childView, CaptionsOptionsType.WINDOW);
                    RadioGroup windowOpacitySelector = initOpacitySelector(childView, CaptionsOptionsType.WINDOW);
                    selectCurrentColor(windowColorSelector, CaptionsOptionsType.WINDOW);
                    selectCurrentOpacity(windowOpacitySelector, CaptionsOptionsType.WINDOW);
                    break;
                default:
                    // Reached only if a title is added to captionStyleOptions without a case here.
                    throw new RuntimeException(String.format("Unknown groupName: '%s'", groupName));
            }
            return childView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // The child row itself takes no selection; input goes through the radio buttons inside
            // it.
            return false;
        }

        // Color buttons can sit in nested rows, so they are collected recursively and one shared
        // click listener keeps only one of them checked. The listener is given the opacity group
        // so it can read the chosen opacity at click time.
        private RadioGroup initColorSelector(final View childView, CaptionsOptionsType optionType) {
            RadioGroup colorSelector = (RadioGroup) childView.findViewById(R.id.captions_options_color_selector);
            RadioGroup opacitySelector = (RadioGroup) childView.findViewById(R.id.captions_options_opacity_selector);

            List<RadioButton> colorButtons = getChildRadioButtons(colorSelector);
            ColorSelectorClickListener colorSelectorClickListener = new ColorSelectorClickListener(colorButtons, optionType, opacitySelector);

            for (RadioButton colorButton : colorButtons) {
                colorButton.setOnClickListener(colorSelectorClickListener);
            }
            return colorSelector;
        }

        // For text color, the "none" opacity option is hidden and the light semi-transparent one
        // is shown; other option types keep the layout's own visibility for both.
        private RadioGroup initOpacitySelector(final View childView, CaptionsOptionsType optionType) {
            RadioGroup opacitySelector = (RadioGroup) childView.findViewById(R.id.captions_options_opacity_selector);
            OpacitySelectorChangedListener opacitySelectorChangedListener = new OpacitySelectorChangedListener(optionType);
            opacitySelector.setOnCheckedChangeListener(opacitySelectorChangedListener);

            if (optionType == CaptionsOptionsType.TEXT_COLOR) {
                opacitySelector.findViewById(R.id.captions_options_opacity_none).setVisibility(GONE);
                opacitySelector.findViewById(R.id.captions_options_opacity_semi_transparent_light).setVisibility(VISIBLE);
            }
            return opacitySelector;
        }

        // Edge buttons are collected recursively like the color buttons, and one click listener
        // keeps a single one checked.
        private RadioGroup initEdgeSelector(final View childView) {
            RadioGroup edgeSelector = (RadioGroup) childView.findViewById(R.id.captions_options_edge_type_selector);
            List<RadioButton> edgeButtons = getChildRadioButtons(edgeSelector);
            EdgeTypeSelectorClickListener edgeTypeSelectorClickListener = new EdgeTypeSelectorClickListener(edgeButtons, CaptionsOptionsType.EDGE_TYPE);

            for (RadioButton edgeButton : edgeButtons) {
                edgeButton.setOnClickListener(edgeTypeSelectorClickListener);
            }
            return edgeSelector;
        }

        // Compares the builder's typeface with four system typefaces; a typeface matching none of
        // them leaves no button checked.
        private void selectCurrentFont(RadioGroup fontGroup) {
            Typeface curTypeface = captionsStyleBuilder.getTypeface();

            if (curTypeface.equals(Typeface.DEFAULT))
                fontGroup.check(R.id.captions_options_font_selection_normal);
            else if (curTypeface.equals(Typeface.MONOSPACE))
                fontGroup.check(R.id.captions_options_font_selection_monospace);
            else if (curTypeface.equals(Typeface.SANS_SERIF))
                fontGroup.check(R.id.captions_options_font_selection_sans_serif);
            else if (curTypeface.equals(Typeface.SERIF))
                fontGroup.check(R.id.captions_options_font_selection_serif);
        }

        // Maps the builder's TextScale to its button; a scale without a case here leaves no size
        // checked.
        private void selectCurrentTextSize(RadioGroup textSizeGroup) {
            CaptionsStyle.TextScale multiplier = captionsStyleBuilder.getTextScale();
            switch (multiplier) {
                case P50:
                    textSizeGroup.check(R.id.captions_options_text_size_50_percent);
                    break;
                case P75:
                    textSizeGroup.check(R.id.captions_options_text_size_75_percent);
                    break;
                case P100:
                    textSizeGroup.check(R.id.captions_options_text_size_100_percent);
                    break;
                case P150:
                    textSizeGroup.check(R.id.captions_options_text_size_150_percent);
                    break;
                case P200:
                    textSizeGroup.check(R.id.captions_options_text_size_200_percent);
            }
        }

        private void selectCurrentColor(RadioGroup colorSelector, CaptionsOptionsType optionType) {
            // Maps each palette color, as resolved from resources, to its button tag. The map is
            // rebuilt on every call.
            Map<Integer, String> colorToTagMap = new HashMap<Integer, String>() {{
                put(resources.getColor(R.color.captions_red), resources.getString(R.string.captions_red_tag));
                put(resources.getColor(R.color.captions_yellow), resources.getString(R.string.captions_yellow_tag));
                put(resources.getColor(R.color.captions_green), resources.getString(R.string.captions_green_tag));
                put(resources.getColor(R.color.captions_cyan), resources.getString(R.string.captions_cyan_tag));
                put(resources.getColor(R.color.captions_blue), resources.getString(R.string.captions_blue_tag));
                put(resources.getColor(R.color.captions_magenta), resources.getString(R.string.captions_magenta_tag));
                put(resources.getColor(R.color.captions_white), resources.getString(R.string.captions_white_tag));
                put(resources.getColor(R.color.captions_black), resources.getString(R.string.captions_black_tag));
            }};

            // getBuilderCurrentColor forces alpha to 255, so a half-transparent red still finds
            // the red tag, provided the resource color is itself fully opaque.
            int curColor = getBuilderCurrentColor(optionType);
            String buttonTag = colorToTagMap.get(curColor);

            // A color outside the palette checks no button.
            if (buttonTag != null) {
                PLog.d("CaptionOptionsDialog", String.format("Checking color button with tag %s", buttonTag));
                ((Checkable) colorSelector.findViewWithTag(buttonTag))
                        .setChecked(true);
            }
        }

        // Matches the alpha against the three named opacity constants and fully opaque 255; any
        // other alpha leaves the opacity group unchecked.
        private void selectCurrentOpacity(RadioGroup opacitySelector, CaptionsOptionsType optionType) {
            int curOpacity = getBuilderCurrentOpacity(optionType);

            if (curOpacity == CaptionsStyle.OPACITY_TRANSPARENT)
                opacitySelector.check(R.id.captions_options_opacity_none);
            else if (curOpacity == CaptionsStyle.OPACITY_SEMI_TRANSPARENT)
                opacitySelector.check(R.id.captions_options_opacity_semi_transparent);
            else if (curOpacity == CaptionsStyle.OPACITY_SEMI_TRANSPARENT_LIGHT)
                opacitySelector.check(R.id.captions_options_opacity_semi_transparent_light);
            else if (curOpacity == 255) {
                opacitySelector.check(R.id.captions_options_opacity_opaque);
            }

        }

        private void selectCurrentEdgeType(RadioGroup edgeTypeSelector) {
            // Maps each edge attribute to the tag of its button; the buttons are found by tag
            // because they may sit in nested rows.
            Map<RootRectangle.EdgeAttribute, String> edgeAttrToTagMap = new EnumMap<RootRectangle.EdgeAttribute, String>(RootRectangle.EdgeAttribute.class) {{
                put(RootRectangle.EdgeAttribute.NONE, resources.getString(R.string.edge_none_tag));
                put(RootRectangle.EdgeAttribute.UNIFORM, resources.getString(R.string.edge_uniform_tag));
                put(RootRectangle.EdgeAttribute.DEPRESSED, resources.getString(R.string.edge_depressed_tag));
                put(RootRectangle.EdgeAttribute.RAISED, resources.getString(R.string.edge_raised_tag));
                put(RootRectangle.EdgeAttribute.DROP_SHADOW, resources.getString(R.string.edge_drop_shadow_tag));
            }};

            RootRectangle.EdgeAttribute curEdgeAttr = captionsStyleBuilder.getEdgeAttribute();
            String buttonTag = edgeAttrToTagMap.get(curEdgeAttr);

            if (buttonTag != null) {
                PLog.d("CaptionOptionsDialog", String.format("Checking edge type button with tag %s", buttonTag));
                ((Checkable) edgeTypeSelector.findViewWithTag(buttonTag))
                        .setChecked(true);
            }
        }

        // Reads the color field for a color option type and drops its alpha; for example
        // 0x80FF0000 becomes 0xFFFF0000. Non-color types throw.
        private int getBuilderCurrentColor(CaptionsOptionsType optionType) {
            int curColor;
            switch (optionType) {
                case TEXT_COLOR:
                    curColor = captionsStyleBuilder.getTextColor();
                    break;
                case EDGE_COLOR:
                    curColor = captionsStyleBuilder.getEdgeColor();
                    break;
                case WINDOW:
                    curColor = captionsStyleBuilder.getWindowColor();
                    break;
                case HIGHLIGHT:
                    curColor = captionsStyleBuilder.getTextHighlight();
                    break;
                default:
                    throw new IllegalArgumentException(String.format("Cannot get the color of %s. It is not a color.", optionType));
            }

            return Color.rgb(Color.red(curColor), Color.green(curColor), Color.blue(curColor));
        }

        // Returns only the alpha of the option's color, e.g. 0x80FF0000 gives 0x80 (128).
        // Non-color types throw.
        private int getBuilderCurrentOpacity(CaptionsOptionsType optionType) {
            int curColor;
            switch (optionType) {
                case TEXT_COLOR:
                    curColor = captionsStyleBuilder.getTextColor();
                    break;
                case EDGE_COLOR:
                    curColor = captionsStyleBuilder.getEdgeColor();
                    break;
                case WINDOW:
                    curColor = captionsStyleBuilder.getWindowColor();
                    break;
                case HIGHLIGHT:
                    curColor = captionsStyleBuilder.getTextHighlight();
                    break;
                default:
                    throw new IllegalArgumentException(String.format("Cannot get the color of %s. It is not a color.", optionType));
            }

            return Color.alpha(curColor);
        }
    };

    public CaptionStyleView(Context context) {
        this(context, null);
    }

    public CaptionStyleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; the context is stored for inflating rows and fetching resources
     * later.
     */
    public CaptionStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * Runs once the layout's children exist. It requires views with the preview, list and
     * done-button ids in this view's layout, and it ends hidden, so another caller must make it
     * visible.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        captionsContainerHolder = (LinearLayout) findViewById(R.id.captions_options_example_captions_container);

        rootRectangle = (RootRectangle) findViewById(R.id.captions_options_example_captions);
        // Fixes the preview caption's text sizing and placement inside its container.
        rootRectangle.setTextHeightFactor(.4f);
        rootRectangle.setTextGravity(Gravity.NO_GRAVITY);
        rootRectangle.setCaptionBoxGravity(Gravity.CENTER_VERTICAL);

        ((ExpandableListView) findViewById(R.id.captions_options_list)).setAdapter(mCaptionsOptionsListAdapter);
        findViewById(R.id.captions_options_done_button).setOnClickListener(mOnDoneClicked);

        // Starts hidden until a caller shows the style panel.
        setVisibility(GONE);


    }

    /**
     * Must be called once, after inflation and before a group is expanded, Done is pressed or
     * sample text is set; a second call throws unless close ran in between. The manager's style is
     * copied into a new builder, so edits do not reach the manager until Done. The preview is
     * refreshed at the end, which needs the views found in onFinishInflate.
     */
    public void initialize(
            final StyleManager styleManager,
            final CaptionsPluginBinding pluginBinding) {
        if (initialized)
            throw new IllegalStateException("Already initialized");
        initialized = true;

        this.styleManager = styleManager;
        this.pluginBinding = pluginBinding;
        resources = context.getResources();

        captionsStyleBuilder = new CaptionsStyle.Builder();
        captionsStyleBuilder.copyFrom(this.styleManager.getStyle());

        updateExampleCaptions();
    }

    /**
     * Depth-first walk that keeps layout order and descends into every nested ViewGroup. It
     * collects RadioButtons and skips any other leaf view.
     */
    private static List<RadioButton> getChildRadioButtons(ViewGroup viewGroup) {
        List<RadioButton> radioButtons = new ArrayList<>();

        for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
            View child = viewGroup.getChildAt(idx);

            if (child instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) child;
                radioButtons.addAll(getChildRadioButtons(row));
            } else if (child instanceof RadioButton) {
                radioButtons.add((RadioButton) child);
            }
        }

        return radioButtons;
    }

    /**
     * Builds a new CaptionsStyle snapshot from the builder's current values.
     */
    private CaptionsStyle getStyle() {
        return captionsStyleBuilder.build();
    }

    /**
     * Paints the window color on the container and the full style on the preview caption, then
     * redraws and re-lays out so size or font changes take effect.
     */
    private void updateExampleCaptions() {
        CaptionsStyle style = getStyle();
        PLog.i("CaptionOptionsDialog", style.toString());
        captionsContainerHolder.setBackgroundColor(style.windowColor);
        rootRectangle.setStyle(style);

        captionsContainerHolder.invalidate();
        requestLayout();
    }

    /**
     * When active, previews with the first line of the live captions. A line shorter than 3
     * characters is replaced by the stock preview string, and one longer than 15 is cut, so a
     * 20-character line shows its first 15. If inactive or there is no caption line, the stock
     * string is used. Needs initialize for pluginBinding and resources.
     */
    public void setSampleText(boolean isActive) {

        List<CharSequence> sampleText = new ArrayList<>();
        if (isActive) {
            List<CharSequence> textList = pluginBinding.getRootRectangle().getText();
            if (!textList.isEmpty()) {
                CharSequence text = textList.get(0);
                if (text.length() < 3) {
                    sampleText.add(resources.getString(R.string.captions_preview_text));
                } else if (text.length() > 15) {
                    sampleText.add(text.subSequence(0, 15));
                } else {
                    sampleText.add(text);
                }
                rootRectangle.setText(sampleText);
                return;
            }
        }
        sampleText.add(resources.getString(R.string.captions_preview_text));
        rootRectangle.setText(sampleText);
    }

    /**
     * Gives initialize its starting style and receives the finished style when Done is pressed.
     */
    public interface StyleManager {
        void setStyle(CaptionsStyle style);

        CaptionsStyle getStyle();
    }

    /**
     * Tells the shared listeners which builder field to read or write; only the color and
     * edge-type values are handled by them.
     */
    private enum CaptionsOptionsType {
        FONT,
        TEXT_SIZE_MULTIPlER,
        TEXT_COLOR,
        EDGE_TYPE,
        EDGE_COLOR,
        HIGHLIGHT,
        WINDOW
    }

    /**
     * Maps the checked button id to a system typeface, stores it, and refreshes the preview; an
     * unknown id gives Typeface.DEFAULT.
     */
    private class FontChangedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(final RadioGroup radioGroup,
                                     final int checkedId) {
            captionsStyleBuilder.setTypeface(getTypeface(checkedId));
            updateExampleCaptions();
        }

        private Typeface getTypeface(final int checkedId) {
            return
                    checkedId == R.id.captions_options_font_selection_normal ? Typeface.DEFAULT :
                            checkedId == R.id.captions_options_font_selection_monospace ? Typeface.MONOSPACE :
                                    checkedId == R.id.captions_options_font_selection_serif ? Typeface.SERIF :
                                            checkedId == R.id.captions_options_font_selection_sans_serif ? Typeface.SANS_SERIF :
                                                    Typeface.DEFAULT;
        }
    }

    /**
     * Stores the text scale for the checked button and refreshes the preview.
     */
    private class TextSizeChangedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            PLog.d("TextSizeChangedListener", String.format("Text Size %d selected", checkedId));
            captionsStyleBuilder.setTextScale(getTextScale(checkedId));
            updateExampleCaptions();

        }

        private CaptionsStyle.TextScale getTextScale(int checkedId) {

            // Any id not listed below, e.g. -1 when the group is cleared, falls back to P100.
            CaptionsStyle.TextScale sizeMultiplier = CaptionsStyle.TextScale.P100;

            if (checkedId == R.id.captions_options_text_size_50_percent) {
                sizeMultiplier = CaptionsStyle.TextScale.P50;
            } else if (checkedId == R.id.captions_options_text_size_75_percent) {
                sizeMultiplier = CaptionsStyle.TextScale.P75;
            } else if (checkedId == R.id.captions_options_text_size_100_percent) {
                sizeMultiplier = CaptionsStyle.TextScale.P100;
            } else if (checkedId == R.id.captions_options_text_size_150_percent) {
                sizeMultiplier = CaptionsStyle.TextScale.P150;
            } else if (checkedId == R.id.captions_options_text_size_200_percent) {
                sizeMultiplier = CaptionsStyle.TextScale.P200;
            }

            PLog.i("TextSizeChangeListener", String.format("sizeMultiplier is %d", sizeMultiplier.percentage));
            return sizeMultiplier;
        }

    }

    /**
     * Applies a palette color with the currently chosen opacity to one color field. Since the
     * buttons may live in different rows, it unchecks them all itself and checks only the clicked
     * one.
     */
    private class ColorSelectorClickListener implements OnClickListener {
        private final List<RadioButton> mColorButtons;
        private final CaptionsOptionsType mOptionType;
        private final RadioGroup mOpacitySelector;

        ColorSelectorClickListener(final List<RadioButton> colorButtons,
                                   final CaptionsOptionsType optionType,
                                   final RadioGroup opacitySelector) {
            mColorButtons = colorButtons;
            mOptionType = optionType;
            mOpacitySelector = opacitySelector;
        }

        @Override
        public void onClick(final View v) {
            // Read at click time so the new color keeps the opacity already chosen; if no opacity
            // is checked the id is -1 and the resource color is used unchanged.
            int selectedOpacityId = mOpacitySelector.getCheckedRadioButtonId();

            PLog.i("ColorSelector", "Color selected: " + v);
            RadioButton clickedColorButton = (RadioButton) v;
            int baseColor = getSelectedColor(clickedColorButton);
            setBuilderColor(getColorWithOpacity(baseColor, selectedOpacityId));
            resetButtons(clickedColorButton);
            updateExampleCaptions();
        }

        /**
         * Replaces only the alpha; for example a red base with the semi-transparent option checked
         * becomes red with alpha OPACITY_SEMI_TRANSPARENT, and 255 makes it fully opaque.
         */
        private int getColorWithOpacity(
                int baseColor,
                int opacitySelectionId) {
            if (opacitySelectionId == R.id.captions_options_opacity_none) {
                baseColor = Color.argb(CaptionsStyle.OPACITY_TRANSPARENT, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
            } else if (opacitySelectionId == R.id.captions_options_opacity_semi_transparent) {
                baseColor = Color.argb(CaptionsStyle.OPACITY_SEMI_TRANSPARENT, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
            } else if (opacitySelectionId == R.id.captions_options_opacity_semi_transparent_light) {
                baseColor = Color.argb(CaptionsStyle.OPACITY_SEMI_TRANSPARENT_LIGHT, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
            } else if (opacitySelectionId == R.id.captions_options_opacity_opaque) {
                baseColor = Color.argb(255, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
            }
            return baseColor;
        }

        /**
         * Compares the button tag case-insensitively with each palette tag string; a tag matching
         * none gives Color.BLACK.
         */
        private int getSelectedColor(RadioButton clickedColorButton) {
            String tag = (String) clickedColorButton.getTag();
            PLog.d("CaptionOptionsDialog", String.format("clickedColorButton tag is %s", tag));

            return
                    tag.equalsIgnoreCase(resources.getString(R.string.captions_red_tag)) ? resources.getColor(R.color.captions_red) :
                            tag.equalsIgnoreCase(resources.getString(R.string.captions_yellow_tag)) ? resources.getColor(R.color.captions_yellow) :
                                    tag.equalsIgnoreCase(resources.getString(R.string.captions_green_tag)) ? resources.getColor(R.color.captions_green) :
                                            tag.equalsIgnoreCase(resources.getString(R.string.captions_cyan_tag)) ? resources.getColor(R.color.captions_cyan) :
                                                    tag.equalsIgnoreCase(resources.getString(R.string.captions_blue_tag)) ? resources.getColor(R.color.captions_blue) :
                                                            tag.equalsIgnoreCase(resources.getString(R.string.captions_magenta_tag)) ? resources.getColor(R.color.captions_magenta) :
                                                                    tag.equalsIgnoreCase(resources.getString(R.string.captions_white_tag)) ? resources.getColor(R.color.captions_white) :
                                                                            tag.equalsIgnoreCase(resources.getString(R.string.captions_black_tag)) ? resources.getColor(R.color.captions_black) :
                                                                                    Color.BLACK;
        }

        /**
         * Unchecks every collected button, then checks the clicked one, so exactly one stays
         * checked even across rows.
         */
        private void resetButtons(final RadioButton clickedColorButton) {
            for (RadioButton button : mColorButtons) {
                button.setChecked(false);
            }

            clickedColorButton.setChecked(true);
        }

        /**
         * Writes to the field chosen by the option type; any other type writes nothing.
         */
        private void setBuilderColor(final int color) {

            if (mOptionType == CaptionsOptionsType.TEXT_COLOR) {
                captionsStyleBuilder.setTextColor(color);
            } else if (mOptionType == CaptionsOptionsType.EDGE_COLOR) {
                captionsStyleBuilder.setEdgeColor(color);
            } else if (mOptionType == CaptionsOptionsType.WINDOW) {
                captionsStyleBuilder.setWindowColor(color);
            } else if (mOptionType == CaptionsOptionsType.HIGHLIGHT) {
                captionsStyleBuilder.setTextHighlight(color);
            }

        }
    }

    /**
     * Keeps the RGB of the option's current builder color and replaces only its alpha when another
     * opacity is checked.
     */
    private class OpacitySelectorChangedListener implements RadioGroup.OnCheckedChangeListener {
        private final CaptionsOptionsType mOptionType;

        OpacitySelectorChangedListener(final CaptionsOptionsType optionType) {
            mOptionType = optionType;
        }

        @Override
        public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
            PLog.d("OpacitySelectorChangedListener", String.format("Opacity changed for %s", mOptionType.toString()));
            setBuilderColor(getColorWithOpacity(checkedId));
            updateExampleCaptions();
        }

        /**
         * An id matching no opacity button, such as -1 when the group is cleared, returns the
         * current color unchanged.
         */
        private int getColorWithOpacity(final int checkedId) {
            int curColor = getCurrentColor();

            if (checkedId == R.id.captions_options_opacity_none) {
                curColor = Color.argb(CaptionsStyle.OPACITY_TRANSPARENT, Color.red(curColor), Color.green(curColor), Color.blue(curColor));
            } else if (checkedId == R.id.captions_options_opacity_semi_transparent) {
                curColor = Color.argb(CaptionsStyle.OPACITY_SEMI_TRANSPARENT, Color.red(curColor), Color.green(curColor), Color.blue(curColor));
            } else if (checkedId == R.id.captions_options_opacity_semi_transparent_light) {
                curColor = Color.argb(CaptionsStyle.OPACITY_SEMI_TRANSPARENT_LIGHT, Color.red(curColor), Color.green(curColor), Color.blue(curColor));
            } else if (checkedId == R.id.captions_options_opacity_opaque) {
                curColor = Color.argb(255, Color.red(curColor), Color.green(curColor), Color.blue(curColor));
            }
            return curColor;
        }

        private int getCurrentColor() {
            int textColor;
            switch (mOptionType) {
                case TEXT_COLOR:
                    textColor = captionsStyleBuilder.getTextColor();
                    break;
                case EDGE_COLOR:
                    textColor = captionsStyleBuilder.getEdgeColor();
                    break;
                case WINDOW:
                    textColor = captionsStyleBuilder.getWindowColor();
                    break;
                case HIGHLIGHT:
                    textColor = captionsStyleBuilder.getTextHighlight();
                    break;
                default:
                    throw new IllegalArgumentException(String.format("Unknown CaptionsOptionsType: %s", mOptionType.toString()));
            }
            return textColor;
        }

        /**
         * Non-color option types fall through the switch and write nothing.
         */
        private void setBuilderColor(final int color) {
            switch (mOptionType) {
                case TEXT_COLOR:
                    captionsStyleBuilder.setTextColor(color);
                    break;
                case EDGE_COLOR:
                    captionsStyleBuilder.setEdgeColor(color);
                    break;
                case WINDOW:
                    captionsStyleBuilder.setWindowColor(color);
                    break;
                case HIGHLIGHT:
                    captionsStyleBuilder.setTextHighlight(color);
                    break;
            }
        }
    }

    /**
     * Stores the clicked edge type and, like the color listener, keeps one edge button checked
     * across rows.
     */
    private class EdgeTypeSelectorClickListener implements OnClickListener {
        private final List<RadioButton> mEdgeTypeButtons;
        private final CaptionsOptionsType mOptionType;

        EdgeTypeSelectorClickListener(final List<RadioButton> edgeTypeButtons,
                                      final CaptionsOptionsType edgeType) {
            mEdgeTypeButtons = edgeTypeButtons;
            mOptionType = edgeType;
        }

        @Override
        public void onClick(final View v) {
            PLog.i("EdgeTypeSelectorClickListener", "Edge Type selected: " + v);
            RadioButton clickedEdgeTypeButton = (RadioButton) v;
            // Button states are fixed before the builder is updated and the preview refreshed.
            resetButtons(clickedEdgeTypeButton);
            setBuilderEdgeAttribute(getSelectedEdgeType(clickedEdgeTypeButton));
            updateExampleCaptions();
        }

        /**
         * Matches the tag case-insensitively against each edge tag; an unmatched tag gives NONE.
         */
        private RootRectangle.EdgeAttribute getSelectedEdgeType(RadioButton clickedEdgeTypeButton) {
            String tag = (String) clickedEdgeTypeButton.getTag();
            PLog.d("CaptionOptionsDialog", String.format("clickedEdgeButton tag is %s", tag));

            return
                    tag.equalsIgnoreCase(resources.getString(R.string.edge_depressed_tag)) ? RootRectangle.EdgeAttribute.DEPRESSED :
                            tag.equalsIgnoreCase(resources.getString(R.string.edge_drop_shadow_tag)) ? RootRectangle.EdgeAttribute.DROP_SHADOW :
                                    tag.equalsIgnoreCase(resources.getString(R.string.edge_none_tag)) ? RootRectangle.EdgeAttribute.NONE :
                                            tag.equalsIgnoreCase(resources.getString(R.string.edge_raised_tag)) ? RootRectangle.EdgeAttribute.RAISED :
                                                    tag.equalsIgnoreCase(resources.getString(R.string.edge_uniform_tag)) ? RootRectangle.EdgeAttribute.UNIFORM :
                                                            RootRectangle.EdgeAttribute.NONE;


        }

        /**
         * Writes only for EDGE_TYPE, which is the type initEdgeSelector passes.
         */
        private void setBuilderEdgeAttribute(final RootRectangle.EdgeAttribute edgeAttribute) {
            if (mOptionType == CaptionsOptionsType.EDGE_TYPE) {
                captionsStyleBuilder.setEdgeAttribute(edgeAttribute);
            }
        }

        private void resetButtons(final RadioButton clickedButton) {
            for (RadioButton button : mEdgeTypeButtons) {
                button.setChecked(false);
            }

            clickedButton.setChecked(true);
        }
    }

    /**
     * Builds a style from the builder, hands it to the manager, and asks the plugin binding to
     * hide the panel. The builder keeps its values, so later edits start from them.
     */
    private final OnClickListener mOnDoneClicked = new OnClickListener() {
        @Override
        public void onClick(View v) {
            styleManager.setStyle(getStyle());
            pluginBinding.hideStyleConfig();
        }
    };

    /**
     * Only clears the flag so initialize may run again; the builder, manager and binding
     * references stay set.
     */
    @Override
    public void close() {
        initialized = false;
    }
}
