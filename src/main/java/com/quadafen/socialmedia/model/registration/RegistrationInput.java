package com.quadafen.socialmedia.model.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.quadafen.socialmedia.model.registration.InputField.Category;

/**
 * The RegistrationInput object represents a user input (the input class) and
 * the information tied to the user input (label and other information). 
 * RegistrationInputs are data that can be distinguished to a user input
 * that a user has the abilities to input data into. A group of RegistrationInputs
 * can be grouped and passed to a registration handler.
 *
 */
public class RegistrationInput {
	
	private View inputWidget;
	
	private String fieldName;
	private String label;
	
	private boolean required;
	
	private InputField inputField;
	
	public RegistrationInput(String fieldName, String label, boolean required, InputField inputField, View inputWidget) {
		this.fieldName = fieldName;
		this.label = label;
		
		this.required = required;
		
		this.inputField = inputField;
		this.inputWidget = inputWidget;
	}
	
	/**
	 * Unified way to grab user input based on the input type of the field
	 */
	public String getUserInput() {
		String userInput = null;
		
		// The widget must match the InputType or the cast throws ClassCastException. DATEPICKER
		// fields are read as an EditText, so the date widget must be an EditText holding the text.
		switch(inputField.getInputType()) {
			case EDITTEXT:
				userInput = ((EditText) inputWidget).getText().toString(); break;
			case DATEPICKER:
				userInput = ((EditText) inputWidget).getText().toString(); break;
			case SPINNER:
				// A spinner with no selection returns null from getSelectedItem, and toString then
				// throws.
				userInput = ((Spinner) inputWidget).getSelectedItem().toString(); break;
		}
		
		return userInput;
	}
	
	public String getFieldName() { return fieldName; }
	
	public String getLabel() { return label; }
	
	/**
	 * The category always comes from the InputField, not from where the input was put in a
	 * RegistrationForm.
	 */
	public Category getCategory() { return getInputField().getCategory(); }
	
	public InputField getInputField() { return inputField; }
	
	public void setInputWidget(View inputWidget) { this.inputWidget = inputWidget; }
	
}
