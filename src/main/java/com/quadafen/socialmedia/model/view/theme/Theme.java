/*
 * Groups the seven per-element style objects that make up a dialog theme. The JSON constructor
 * looks up each section by key and hands it to that style's JSON constructor. If the key is absent
 * or not a JSON object, getJSONObject throws JSONException and that style's no-argument
 * constructor is used instead, so a bad section leaves the others untouched. The no-argument
 * constructor builds every style from defaults.
 */
package com.quadafen.socialmedia.model.view.theme;

import android.content.Context;

import com.quadafen.socialmedia.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class Theme {
    private BaseStyle baseStyle;
    private HeaderStyle headerStyle;
    private GroupTitleStyle groupTitleStyle;
    private EditTextStyle editTextStyle;
    private ButtonStyle buttonStyle;
    private BlockTextStyle blockTextStyle;
    private SpinnerStyle spinnerStyle;

    /**
     * themeJSON must not be null: a null would raise NullPointerException at the first
     * getJSONObject call, and that is not caught here. appContext goes only to the base and header
     * styles, and HeaderStyle rejects a null context with IllegalArgumentException.
     */
    public Theme(JSONObject themeJSON, Context appContext) {
        Logger.d("Theme", "Loading dialog theme styles from JSON");

        try {
            baseStyle = new BaseStyle(themeJSON.getJSONObject("base"), appContext);
        } catch (JSONException jsonException) {
            baseStyle = new BaseStyle();
        }

        try {
            headerStyle = new HeaderStyle(themeJSON.getJSONObject("header"), appContext);
        } catch (JSONException jsonException) {
            headerStyle = new HeaderStyle();
        }

        // The remaining styles take only their JSON section and need no context.
        try {
            editTextStyle = new EditTextStyle(themeJSON.getJSONObject("edittext"));
        } catch (JSONException jsonException) {
            editTextStyle = new EditTextStyle();
        }

        try {
            buttonStyle = new ButtonStyle(themeJSON.getJSONObject("button"));
        } catch (JSONException jsonException) {
            buttonStyle = new ButtonStyle();
        }

        try {
            groupTitleStyle = new GroupTitleStyle(themeJSON.getJSONObject("group-title"));
        } catch (JSONException jsonException) {
            groupTitleStyle = new GroupTitleStyle();
        }

        try {
            blockTextStyle = new BlockTextStyle(themeJSON.getJSONObject("block-text"));
        } catch (JSONException jsonException) {
            blockTextStyle = new BlockTextStyle();
        }

        try {
            spinnerStyle = new SpinnerStyle(themeJSON.getJSONObject("spinner"));
        } catch (JSONException jsonException) {
            spinnerStyle = new SpinnerStyle();
        }

        Logger.i("Theme", "Loaded dialog theme styles from JSON");
    }

    public Theme() {
        baseStyle = new BaseStyle();
        headerStyle = new HeaderStyle();
        groupTitleStyle = new GroupTitleStyle();
        editTextStyle = new EditTextStyle();
        buttonStyle = new ButtonStyle();
        blockTextStyle = new BlockTextStyle();
        spinnerStyle = new SpinnerStyle();

        Logger.i("Theme", "Using default theme");
    }

    public BaseStyle getBaseStyle() {
        return baseStyle;
    }

    public HeaderStyle getHeaderStyle() {
        return headerStyle;
    }

    public GroupTitleStyle getGroupTitleStyle() {
        return groupTitleStyle;
    }

    public EditTextStyle getEditTextStyle() {
        return editTextStyle;
    }

    public ButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public BlockTextStyle getBlockTextStyle() {
        return blockTextStyle;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }
}
