/*
 * Bottom-anchored dialog that shows a title and a vertical list of strings through ItemSelAdapter;
 * show(title, datas) fills it, and both the confirm and cancel buttons only dismiss the dialog.
 */
package cn.com.velnolor.module.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.me.bean.DateBean;
import cn.com.velnolor.module.task.adapter.ItemSelAdapter;

import com.pelnevo.common.ui.dialog.CustomDialog;

import java.util.List;

public class ItemPickerDialog extends CustomDialog {

    private TextView mTitleTv;
    private RecyclerView mRecycler;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private OnEventListener mListener;

    public ItemPickerDialog(Context context) {
        super(context);
        setLayoutId(R.layout.xyl_layout_item_picker);
        setCancelable(true);
        setWidthRadio(1.0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleTv = findViewById(R.id.title);
        mRecycler = findViewById(R.id.recycler);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        getWindow().setGravity(Gravity.BOTTOM);
        mBtnConfirm.setOnClickListener(v -> {
            dismiss();
        });
        mBtnCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setOnEventListener(OnEventListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public void show(String title, List<String> datas) {
        // super.show() must come first: Dialog.show() runs onCreate on the first call, which binds
        // mRecycler and mTitleTv, so touching them earlier would dereference null fields.
        super.show();
        // A fresh adapter and layout manager are installed on every call, so the list shows
        // exactly the datas passed in and replaces whatever an earlier call showed.
        ItemSelAdapter adapter = new ItemSelAdapter(datas);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mTitleTv.setText(title);
    }

    public interface OnEventListener {
        void onDateSelect(DateBean date);
    }

    private void updateView() {
    }

}
