/*
 * Lists the fixed registration fields, each tying a lowercase JSON key to a display Category and
 * the kind of widget that collects it. RegistrationInput.getUserInput switches on that InputType
 * to decide how to read the widget, and valueFromString maps a key from config back to its
 * constant.
 */
package com.quadafen.socialmedia.model.registration;

public enum InputField {
	
	EMAIL                ("email", 		Category.ACCOUNT, InputType.EDITTEXT),
	PASSWORD             ("password", 		Category.ACCOUNT, InputType.EDITTEXT),

	FIRST_NAME 			 ("firstname", 		Category.PROFILE, InputType.EDITTEXT),
	LAST_NAME            ("lastname", 		Category.PROFILE, InputType.EDITTEXT),
	BIRTHDAY             ("birthday", 		Category.PROFILE, InputType.DATEPICKER),
	COUNTRY              ("country", 		Category.PROFILE, InputType.SPINNER),
	CITY                 ("city", 			Category.PROFILE, InputType.EDITTEXT),
	ZIP_CODE             ("zipcode", 		Category.PROFILE, InputType.EDITTEXT),
	GENDER               ("gender", 		Category.PROFILE, InputType.SPINNER),
	URL_NAME             ("urlname", 		Category.PROFILE, InputType.EDITTEXT),
	MOBILE_PHONE         ("mobilephone", 	Category.PROFILE, InputType.EDITTEXT),
	DISPLAY_NAME         ("displayname", 	Category.PROFILE, InputType.EDITTEXT);
	
	private final String field;
	private final Category category;
	private final InputType inputType;
	
	/**
	 * Categories are the display (and Registration JSON model category)
	 * groupings that all of the possible default registration fields
	 * may reside in.
	 *
	 */
	
	public enum Category {
		
		ACCOUNT    ("Account"),
		PROFILE    ("Profile");
		
		private final String title;
		
		Category(String title) {
			this.title = title;
		}
		
		/**
		 * Returns the title, so ACCOUNT converts to the string "Account" rather than its constant
		 * name.
		 */
		public String toString() {
			return title;
		}
		
	}
	
	/**
	 * InputTypes correlate to the type of user input UI component to represent
	 * each registration field.
	 *
	 */
	public enum InputType {
		/**
		 * EDITTEXT and DATEPICKER are both read as EditText text and SPINNER as the selected
		 * item's string, so the widget given to RegistrationInput must be of the matching class.
		 */
		SPINNER,
		EDITTEXT,
		DATEPICKER
	}
	
	InputField(String field, Category category, InputType inputType) {
		this.field = field;
		this.category = category;
		this.inputType = inputType;
	}
	
	public String getField() { return field; }
	public Category getCategory() { return category; }
	public InputType getInputType() { return inputType; }
	
	/**
	 * Compares the key with each constant's field ignoring case, so "ZipCode" returns ZIP_CODE;
	 * null or an unknown key returns null instead of throwing as valueOf would.
	 */
	public static InputField valueFromString(String field) {
		if(field != null) {
			String insensitiveField = field.toLowerCase();
			
			for(InputField inputField: InputField.values()) {
				if(inputField.getField().equalsIgnoreCase(insensitiveField)) {
					return inputField;
				}
			}
		}
		
		return null;
	}
	
}
