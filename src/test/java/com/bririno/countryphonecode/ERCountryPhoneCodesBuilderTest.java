/*
 * Checks ERCountryPhoneCodesBuilder lookups by country code, through an instance and through the
 * static code-plus-language form. Also checks lookup by phone code, where a shared code such as
 * "1" or "44" must give one chosen country.
 */
package com.bririno.countryphonecode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class ERCountryPhoneCodesBuilderTest {

    @Test
    public void countriesComeFromTheBundledTableAndASharedPhoneCodeGivesItsMainCountry() {
        ERCountryPhoneCodesBuilder builder = new ERCountryPhoneCodesBuilder();
        assertEquals("+39", builder.getCountry("IT").getPhoneCodeWithPlus());
        assertEquals("Italia", ERCountryPhoneCodesBuilder.getCountry("it", "it").getCountryName());
        assertEquals("US", builder.getCountryFromPhoneCode("1").getCountryCode());
        assertEquals("GB", builder.getCountryFromPhoneCode("44").getCountryCode());
    }

    @Test
    public void aCodeIsFoundWhateverItsCaseOnATurkishDevice() {
        Locale device = Locale.getDefault();
        // Turkish rules uppercase "i" to a dotted capital I, so a lowercase "it" must still find
        // Italy; finally restores the locale for the tests that follow.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals("+39", new ERCountryPhoneCodesBuilder().getCountry("it").getPhoneCodeWithPlus());
        } finally {
            Locale.setDefault(device);
        }
    }
}
