package com.sellalin.jmsenduserapp.common.view.components.morphing;

/**
 * How the label that follows a MorphingButton is scaled while the button morphs.
 */
public class TypeScale {

    public enum TypeOfScale {
        UP,
        DOWN
    }
}
