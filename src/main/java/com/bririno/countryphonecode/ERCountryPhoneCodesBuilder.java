/*
 * Loads a JSON list of countries from a classpath resource with Gson and turns entries into
 * ERCountry objects, naming each country through java.util.Locale in a requested language. The
 * constructor parses the resource into a static field shared by all instances and by the static
 * getCountry, so an instance must be built before any lookup, and each new instance reparses and
 * replaces that list. Every lookup scans the array from the start and returns the first match, or
 * null when nothing matches.
 */
package com.bririno.countryphonecode;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class ERCountryPhoneCodesBuilder {
    private static final String FILE_NAME = "phoneCountryPrefix.json";
    private static JsonCountryList countryList;

    private static String getStringFromInputStream(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            // The reader uses the platform default charset, and readLine drops line breaks, so the
            // lines are joined with no separator.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (IOException e) {
            // On a read error the text read so far is still returned, which may be an empty
            // string.
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public ERCountryPhoneCodesBuilder() {
        // Gson maps the parsed JSON onto JsonCountryList, whose array field must match the
        // top-level key.
        countryList = new Gson().fromJson(getStringFromInputStream(ERCountryPhoneCodesBuilder.class.getClassLoader().getResourceAsStream(FILE_NAME)), JsonCountryList.class);
    }

    public List<ERCountry> getCountries(String language) {
        Vector<ERCountry> vector = new Vector<>();
        int i = 0;
        while (true) {
            JsonCountryList jsonCountryList = countryList;
            if (i >= jsonCountryList.country.length) {
                return vector;
            }
            // The same locale is used as the display locale, so the country is named in the
            // requested language; with language "de" and code "FR" the name is given in German.
            Locale locale = new Locale(language, jsonCountryList.country[i]._code);
            vector.add(new ERCountry(countryList.country[i]._phoneCode, countryList.country[i]._code, locale.getDisplayCountry(locale)));
            i++;
        }
    }

    public List<ERCountry> getCountries() {
        return getCountries("");
    }

    /**
     * Static, yet it reads the list that only the constructor fills.
     */
    public static ERCountry getCountry(String language, String countryCode) {
        int i = 0;
        while (true) {
            JsonCountryList jsonCountryList = countryList;
            if (i >= jsonCountryList.country.length) {
                return null;
            }
            // Both sides are lowercased with Locale.ROOT, so "us" matches "US" whatever the
            // default locale is.
            if (jsonCountryList.country[i]._code.toLowerCase(Locale.ROOT).equals(countryCode.toLowerCase(Locale.ROOT))) {
                Locale locale = new Locale(language, countryList.country[i]._code);
                return new ERCountry(countryList.country[i]._phoneCode, countryList.country[i]._code, locale.getDisplayCountry(locale));
            }
            i++;
        }
    }

    public ERCountry getCountry(String countryCode) {
        return getCountry("", countryCode);
    }

    public ERCountry getCountryFromPhoneCode(String phoneCode) {
        int i = 0;
        while (true) {
            JsonCountryList jsonCountryList = countryList;
            if (i >= jsonCountryList.country.length) {
                return null;
            }
            // Phone codes are compared as plain strings, so "1" does not match "+1". The display
            // locale here always has an empty language.
            if (jsonCountryList.country[i]._phoneCode.toLowerCase().equals(phoneCode.toLowerCase())) {
                Locale locale = new Locale("", countryList.country[i]._code);
                return new ERCountry(countryList.country[i]._phoneCode, countryList.country[i]._code, locale.getDisplayCountry(locale));
            }
            i++;
        }
    }

    /**
     * Gson fills these private fields by reflection, so the field names must match the JSON keys.
     */
    private class JsonCountryList {
        private JsonCountry[] country;
    }

    private class JsonCountry {
        String _code;
        String _name;
        /**
         * _name is only read by toString; ERCountry names come from Locale instead.
         */
        String _phoneCode;

        public String toString() {
            return "code: " + this._code + "\nphone: " + this._phoneCode + "\nname: " + this._name + "\n";
        }
    }
}
