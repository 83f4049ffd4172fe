package com.quadafen.socialmedia.model.registration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.quadafen.socialmedia.model.registration.InputField.Category;

/**
 * Groups registration inputs by category. Categories live in a HashMap, so their iteration order
 * is not fixed. Inputs within one category keep insertion order.
 */
public class RegistrationForm {
	
    private Map<Category, List<RegistrationInput>> registrationInputsByCategory;
    private String countryCode;
    
	public RegistrationForm() {
		registrationInputsByCategory = new HashMap<Category, List<RegistrationInput>>();
	}
	
	/**
	 * Add a RegistrationInput to the RegistrationForm.  Adding to the RegistrationForm
	 * gives the Registration form the ability to easily handle grouping the individual
	 * registration inputs and handle grabbing all of the user input without needing
	 * to know the registration inputs being asked for.
	 * 
	 * @param category the category the input is grouped under
	 * @param registrationInput The struct containing data needed for the input
	 * @return True if the input was successfully added, False otherwise.
	 */
	public boolean putRegistrationInput(Category category, RegistrationInput registrationInput) {
		if(category == null || registrationInput == null) {
			return false;
		}
		
		// A category's list is created on first insert, so every key in the map has a non-null
		// list.
		if(!registrationInputsByCategory.containsKey(category)) {
			registrationInputsByCategory.put(category, new ArrayList<RegistrationInput>());
		}
		
		// ArrayList.add always returns true, so false only comes from a null argument above.
		return registrationInputsByCategory.get(category).add(registrationInput);
	}
	
	/**
	 * Iterate through the registration inputs to find the registration input
	 * that matches the specified inputField.
	 */
	public RegistrationInput getRegistrationInput(InputField inputField) {
		if(inputField == null) {
			throw new IllegalArgumentException("inputField param cannot be null");
		}
		
		// Returns the first match across all categories. If one InputField was added twice, the
		// winner depends on category order.
		for(RegistrationInput input: getAllRegistrationInputs()) {
			if(input.getInputField() == inputField) {
				return input;
			}
		}
		
		return null;
	}
	
	/**
	 * This is the map's live key view, not a copy.
	 */
	public Set<Category> getAllCategories() {
		return registrationInputsByCategory.keySet();
	}
	
	/**
	 * Returns the live list, not a copy. A category with no inputs gives null.
	 */
	public List<RegistrationInput> getRegistrationInputs(Category category) {
		if(registrationInputsByCategory.containsKey(category)) {
			return registrationInputsByCategory.get(category);
		}
		
		return null;
	}
	
	public List<RegistrationInput> getAllRegistrationInputs() {
		List<RegistrationInput> allRegistrationInputs = new ArrayList<RegistrationInput>();
		
		for(Category category: getAllCategories()) {
			allRegistrationInputs.addAll(getRegistrationInputs(category));
		}
		
		return allRegistrationInputs;
	}
	
	/**
	 * Builds the registration data JSON object from the user input
	 * of every registration input in the form.
	 */
	public JSONObject toJSONObject() throws JSONException {
		JSONObject registrationJSON = new JSONObject();
		
		for(RegistrationInput regInput: getAllRegistrationInputs()) {
			// countryCode stays null until setCountryCode is called, and then user input is sent
			// for every field. For "US", country and city are sent as fixed values instead, e.g.
			// city becomes "NA" whatever the widget holds.
			if("US".equalsIgnoreCase(countryCode)) {
				if(regInput.getFieldName().equalsIgnoreCase("country")) {
					registrationJSON.put(regInput.getFieldName(), "United States");
				} else if(regInput.getFieldName().equalsIgnoreCase("city")) {
					registrationJSON.put(regInput.getFieldName(), "NA");
				} else {
					registrationJSON.put(regInput.getFieldName(), regInput.getUserInput());
				}
			} else {
				registrationJSON.put(regInput.getFieldName(), regInput.getUserInput());
			}
		}
		
		return registrationJSON;
	}
	
	/**
	 * Validates the email field in the RegistrationForm if it exists
	 */
	public boolean validateEmailField() {
		for(RegistrationInput regInput: getAllRegistrationInputs()) {
			if(regInput.getFieldName().equalsIgnoreCase("email")) {
				// Only the first field named email is checked, and its result is returned at once.
				Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
				Matcher matcher = pattern.matcher(regInput.getUserInput());
				return matcher.matches();
			}
		}
		
		// A form with no email field counts as valid.
		return true;
	}
	
	public void setCountryCode(String cCode) { countryCode = cCode; }
	
}
