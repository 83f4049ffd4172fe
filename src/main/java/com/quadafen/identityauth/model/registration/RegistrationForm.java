/*
 * Collects registration inputs into per-category lists and answers lookups across them. Inputs go
 * in through putRegistrationInput and are read per category or flattened by
 * getAllRegistrationInputs. getRegistrationInput finds a field by a linear scan of that flattened
 * list. A category's list is created on its first insert, so an absent category means nothing was
 * added to it.
 */
package com.quadafen.identityauth.model.registration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegistrationForm {
    private Map<InputField.Category, List<RegistrationInput>> registrationInputsByCategory;
    private String countryCode;

    public RegistrationForm() {
        this.registrationInputsByCategory = new HashMap<>();
    }

    /**
     * Files the input under the category passed in, without checking it against the input's own
     * category. Duplicates are kept, and the result is false only when an argument is null.
     */
    public boolean putRegistrationInput(InputField.Category category, RegistrationInput registrationInput) {
        if(category == null || registrationInput == null) return false;

        if(!this.registrationInputsByCategory.containsKey(category)){
            this.registrationInputsByCategory.put(category, new ArrayList<RegistrationInput>());
        }

        return this.registrationInputsByCategory.get(category).add(registrationInput);
    }

    public RegistrationInput getRegistrationInput(InputField inputField) {
        if(inputField == null) throw new IllegalArgumentException("inputField param cannot be null");

        // Categories are walked in HashMap order and the first match is returned, so which of
        // several duplicates wins is unspecified. Returns null when the field is absent.
        for(RegistrationInput registrationInput : this.getAllRegistrationInputs()) {
            if(registrationInput.getInputField() == inputField) {
                return registrationInput;
            }
        }
        return null;
    }

    public Set<InputField.Category> getAllCategories(){
        return this.registrationInputsByCategory.keySet();
    }

    /**
     * Returns the stored list itself, so edits through it change the form. A null or never-filled
     * category gives null, because putRegistrationInput refuses a null key.
     */
    public List<RegistrationInput> getRegistrationInputs(InputField.Category category){
        return (this.registrationInputsByCategory.containsKey(category)) ? this.registrationInputsByCategory.get(category) : null;
    }

    public List<RegistrationInput> getAllRegistrationInputs(){
        List<RegistrationInput> allRegistrationInputs = new ArrayList<>();
        for(InputField.Category category : this.getAllCategories()){
            allRegistrationInputs.addAll(this.getRegistrationInputs(category));
        }
        return allRegistrationInputs;
    }

    public void setCountryCode(String countryCode){
        this.countryCode = countryCode;
    }
}
