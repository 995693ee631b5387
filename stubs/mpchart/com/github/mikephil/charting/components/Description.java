// Stand-in for MPAndroidChart's Description, written from the app's callers: they only switch it off and set no
// text, so it draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
