/*
 * Ties one registration field to its label, required flag, validator string and the view that
 * collects it. getUserInput casts that view according to the field's widget type. The view must
 * therefore match: an EditText for text and date fields, a Spinner for choice fields.
 */
package com.quadafen.identityauth.model.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

public class RegistrationInput {
    private String fieldName;
    private String label;
    private boolean required;
    private String validator;
    private InputField inputField;
    private View inputWidget;

    public RegistrationInput(String fieldName, String label, boolean required, String validator, InputField inputField, View inputWidget) {
        this.fieldName = fieldName;
        this.label = label;
        this.required = required;
        this.validator = validator;
        this.inputField = inputField;
        this.inputWidget = inputWidget;
    }

    public String getUserInput(){
        String userInput = null;
        //Reads the value according to the widget type of the inputField
        switch(this.inputField.getInputType()){
            case EDITTEXT:
                EditText editText = (EditText)inputWidget;
                userInput = (editText.getText()).toString();
                break;
            case DATEPICKER:
                EditText pickedDateEditText = (EditText)inputWidget;
                userInput = (pickedDateEditText.getText()).toString();;
                break;
            case SPINNER:
                Spinner spinner = (Spinner)inputWidget;
                userInput = ((spinner.getSelectedItem()).toString());
                break;
        }

        return userInput;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    public String getValidator() {
        return validator;
    }

    /**
     * Delegates to the field enum, so inputField must be non-null here, as it must be in
     * getUserInput.
     */
    public InputField.Category getCategory() {
        return this.getInputField().getCategory();
    }

    public InputField getInputField() {
        return inputField;
    }

    public View getInputWidget() {
        return inputWidget;
    }

    /**
     * Replaces the view given at construction; the next getUserInput reads from the new one.
     */
    public void setInputWidget(View inputWidget) {
        this.inputWidget = inputWidget;
    }
}
