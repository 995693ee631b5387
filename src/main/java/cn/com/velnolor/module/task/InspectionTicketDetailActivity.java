/*
 * Shows every field of one inspection item as a labelled line. The item arrives whole in the
 * starting Intent under the "data" key. The back arrow simply finishes the screen. Null fields are
 * printed as empty text through the helper at the bottom, so each label still appears.
 */
package cn.com.velnolor.module.task;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.base.LearnBaseActivity;
import cn.com.valsavel.utils.ActionBarUtils;
import cn.com.velnolor.module.task.bean.InspectDetailFlowItem;

/**
 * One item of an inspection order, opened from InspectionDetailActivity with the item as the
 * "data" extra: shows its device, flow, name, attention, tools, work hours and confirm time.
 */
public class InspectionTicketDetailActivity extends LearnBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyl_inspect_ticket_detail);
        ActionBarUtils.immerseStatusBar(this, true);
        // The back arrow only finishes the screen; nothing is returned to the caller.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Callers must put an InspectDetailFlowItem under "data"; the lines below use it without a
        // null check.
        InspectDetailFlowItem item = (InspectDetailFlowItem) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.info1)).setText("设备名称：" + text(item.getDeviceName()));
        ((TextView) findViewById(R.id.info2)).setText("巡检流程：" + text(item.getFlowName()));
        ((TextView) findViewById(R.id.info3)).setText("巡检项目：" + text(item.getName()));
        ((TextView) findViewById(R.id.info4)).setText("注意事项：" + text(item.getAttention()));
        ((TextView) findViewById(R.id.info5)).setText("工器具：" + text(item.getTools()));
        ((TextView) findViewById(R.id.info6)).setText("工时：" + text(item.getWorkHours()));
        ((TextView) findViewById(R.id.info7)).setText("确认时间：" + text(item.getConfirmAt()));
    }

    /**
     * String concatenation would print "null" for a missing field; mapping null to "" makes the
     * label show with an empty value instead.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
