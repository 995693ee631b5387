// Stand-in for MPAndroidChart's Legend, written from the app's callers: one form and label per data set, in a row
// at the top or bottom, optionally wrapped.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Only SQUARE and LINE exist here; the library's form enum also has NONE, EMPTY, DEFAULT and
     * CIRCLE.
     */
    public enum LegendForm {
        SQUARE, LINE
    }

    /**
     * There is no CENTER here, unlike the library's alignment enums.
     */
    public enum LegendHorizontalAlignment {
        LEFT, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, BOTTOM
    }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formLineWidth = 3f;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private boolean wordWrap;

    public void setForm(LegendForm form) { this.form = form; }
    public LegendForm getForm() { return form; }
    public void setFormSize(float size) { formSize = size; }
    public float getFormSize() { return formSize; }
    public void setFormLineWidth(float width) { formLineWidth = width; }
    public float getFormLineWidth() { return formLineWidth; }
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { horizontalAlignment = alignment; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment alignment) { verticalAlignment = alignment; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }
    public void setWordWrapEnabled(boolean enabled) { wordWrap = enabled; }
    public boolean isWordWrapEnabled() { return wordWrap; }
}
