/*
 * Enumerates the registration fields a form can show, pairing each with a key string, an account
 * or profile category, and the kind of widget that collects its value. RegistrationInput reads the
 * widget type to decide how to pull the user's entry, and RegistrationForm groups inputs by the
 * category. Lookup from a key string goes through valueFromString.
 */
package com.quadafen.identityauth.model.registration;

public enum InputField {
    //List of enums for field name, field category and widget type
    EMAIL("email", Category.ACCOUNT, InputType.EDITTEXT),
    PASSWORD("password", Category.ACCOUNT, InputType.EDITTEXT),
    FIRST_NAME("firstName", Category.PROFILE, InputType.EDITTEXT),
    LAST_NAME("lastName", Category.PROFILE, InputType.EDITTEXT),
    FULLNAME("fullName", Category.PROFILE, InputType.EDITTEXT),
    SCREENNAME("screenName", Category.PROFILE, InputType.EDITTEXT),
    PHONE("phone", Category.PROFILE, InputType.EDITTEXT),
    BIRTHDAY("dateOfBirth", Category.PROFILE, InputType.DATEPICKER),
    COUNTRY("country", Category.PROFILE, InputType.SPINNER),
    CITY("city", Category.PROFILE, InputType.EDITTEXT),
    STATE("state", Category.PROFILE, InputType.EDITTEXT),
    POSTAL_CODE("postalCode", Category.PROFILE, InputType.EDITTEXT),
    GENDER("gender", Category.PROFILE, InputType.SPINNER),
    LOCATION("location", Category.PROFILE, InputType.SPINNER),
    /**
     * These constants repeat earlier fields under spaced spellings. Their keys differ from the
     * camel-case ones, so "firstName" resolves to FIRST_NAME and "First Name" resolves to
     * FIRSTNAME.
     */
    FIRSTNAME("first name", Category.PROFILE, InputType.EDITTEXT),
    LASTNAME("last name", Category.PROFILE, InputType.EDITTEXT),
    FULL_NAME("full name", Category.PROFILE, InputType.EDITTEXT),
    SCREEN_NAME("screen name", Category.PROFILE, InputType.EDITTEXT),
    BIRTH_DAY("date of birth", Category.PROFILE, InputType.DATEPICKER),
    POSTALCODE("post code", Category.PROFILE, InputType.EDITTEXT);;

    private final String field;
    private final Category category;
    private final InputType inputType;

    public enum Category {
        // Categories: Account and Profile
        ACCOUNT("Account"), PROFILE("Profile");

        private final String title;
    
        Category(String title) {
            this.title = title;
        }
    
        /**
         * Returns the display title, so a Category prints as "Account" or "Profile" rather than as
         * its constant name.
         */
        @Override
        public String toString() {
            return title;
        }
    }

    public enum InputType {
        SPINNER,
        EDITTEXT,
        DATEPICKER
    }
        
    InputField(String field, Category category, InputType inputType) {
        this.field = field;
        this.category = category;
        this.inputType = inputType;
    }

    public String getField() {
        return field;
    }

    public Category getCategory() {
        return category;
    }

    public InputType getInputType(){
        return inputType;
    }

    /**
     * Scans constants in declaration order and returns the first whose key matches ignoring case;
     * for example, "POSTALCODE" gives POSTAL_CODE. A null or unmatched string gives null, where
     * valueOf would throw.
     */
    public static InputField valueFromString(String field){
        if (field != null) {
            String insensitiveField = field.toLowerCase();
            for(InputField inputField : InputField.values()) {
                if(inputField.getField().equalsIgnoreCase(insensitiveField)) {
                    return inputField;
                }
            }
        }
        return null;
    }
}
