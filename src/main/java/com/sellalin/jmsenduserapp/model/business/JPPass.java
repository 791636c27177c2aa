/*
 * Contract for passes that can be matched against search text and identified by id.
 */
package com.sellalin.jmsenduserapp.model.business;

public interface JPPass {
    boolean matchWithQuery( String query );
    String getJpPassId();
}
