/*
 * Edit text that shows a short toast after a cut, copy or paste from its text context menu; the
 * base class still performs the action.
 */
package cn.com.valsavel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

public class CopyEditText extends AppCompatEditText {

    public CopyEditText(Context context) {
        super(context);
    }

    public CopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CopyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTextContextMenuItem(int id) {
        // The action runs first, so the toast appears after the text and clipboard are updated,
        // and super's result is returned unchanged.
        boolean consumed = super.onTextContextMenuItem(id);

        // The toast shows even when super reports the item unhandled; any other id passes through
        // silently.
        switch (id) {
            case android.R.id.cut:
                Toast.makeText(getContext(), "Cut!", Toast.LENGTH_SHORT).show();
                break;

            case android.R.id.copy:
                Toast.makeText(getContext(), "copy!", Toast.LENGTH_SHORT).show();
                break;

            case android.R.id.paste:
                Toast.makeText(getContext(), "paste!", Toast.LENGTH_SHORT).show();
                break;
        }
        return consumed;
    }
}
