/*
 * Holds one x-axis entry: a number string, a text label and an integer weight. All three are set
 * in the constructor and exposed only through getters.
 */
package com.sellalin.jmsenduserapp.statistics.model;

public class XAxisItem {
    private String number;
    private String text;
    private int weight;

    public XAxisItem(String number, String text, int weight) {
        this.number = number;
        this.text = text;
        this.weight = weight;
    }

    public String getNumber() {
        return this.number;
    }

    public String getText() {
        return this.text;
    }

    public int getWeight() {
        return this.weight;
    }
}
