/*
 * Bottom-anchored dialog with a title and one text field, both filled from the constructor
 * arguments once onCreate runs. In number mode the field gets a signed decimal numeric input type
 * and accepts only the minus sign and digits. Confirming passes the trimmed text to the listener
 * and closes, cancelling just closes, and show() then focuses the field and asks for the soft
 * keyboard.
 */
package cn.com.velnolor.module.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.utils.TextUtils;

import com.pelnevo.common.ui.dialog.CustomDialog;

public class XYLInputDialog extends CustomDialog {

    private Listener listener;
    private View mBtnSave;
    private EditText mEditFirstName;
    /**
     * Public so callers can read or change the field directly; it stays null until onCreate has
     * run on the first show().
     */
    public EditText inputEd;
    private TextView titleTv;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    private String title;
    private String content;

    public XYLInputDialog(Context context,String title) {
        super(context);
        setLayoutId(R.layout.xyl_dialog_input);
        setCancelable(true);
        setWidthRadio(1);
        this.title = title;
    }
    public XYLInputDialog(Context context,String title,String content) {
        super(context);
        setLayoutId(R.layout.xyl_dialog_input);
        setCancelable(true);
        setWidthRadio(1);
        this.title = title;
        this.content = content;
    }

    private boolean number;
    public XYLInputDialog(Context context, String title, String content, boolean number) {
        super(context);
        setLayoutId(R.layout.xyl_dialog_input);
        setCancelable(true);
        setWidthRadio(1);
        this.title = title;
        this.content  =content;
        this.number = number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleTv = findViewById(R.id.title);
        titleTv.setText(title);

        inputEd  = findViewById(R.id.edit_input);
        inputEd.setText(content);
        if (number){
            // The constructors that take no number flag leave it false, so plain text input is
            // kept.
            inputEd.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputEd.setKeyListener(DigitsKeyListener.getInstance("-0123456789"));
        }



        findViewById(R.id.btn_opt1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        findViewById(R.id.btn_opt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Surrounding whitespace is stripped and onDone is only called when
                    // TextUtils.isNotEmpty accepts the result; the dialog is dismissed in every
                    // case, listener or not.
                    String input = inputEd.getText().toString().trim();
                    if (TextUtils.isNotEmpty(input)){
                        listener.onDone(input);
                    }

                }
                dismiss();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // super.show() runs first so onCreate has bound inputEd before focus is requested on it.
        super.show();
        setfocus(inputEd);
    }

    private void setfocus(View view){
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard once it gains
        // focus, so the user can type straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public interface Listener{
        void onDone(String input);
    }

}
