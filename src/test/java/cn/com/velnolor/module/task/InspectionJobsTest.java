/*
 * Drives the inspection order screens through Robolectric against the server that the Backend rule
 * starts. Each test logs in and opens the Task tab, a detail activity or a picker activity. It
 * taps views, then pumps the main looper until the list or activity reaches the expected state. It
 * then checks row texts, intent extras or the order held in the server's store. Row checks go
 * through rowText, which lays the RecyclerView out at a fixed size so the holder for a position
 * exists, and joins that row's visible texts with '|'. Picker results go back through deliver,
 * which replays the result into the main screen that asked for it.
 */
package cn.com.velnolor.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.findList;
import static stubserver.Backend.idle;
import static stubserver.Backend.loginAsAdmin;
import static stubserver.Backend.shownTexts;
import static stubserver.Backend.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.velnolor.module.report.StationMultiSelectActivity;
import cn.com.velnolor.module.task.bean.InspectDetailFlowItem;
import stubserver.Backend;

/** The inspection list and its filters, the order detail (cancel / finish) and the station picker. */
@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest {

    /**
     * Each test gets a fresh server and proxy setting through this rule, and reads its store to
     * check what the screens wrote.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void taskTabListsTheInspectionOrders() throws Exception {
        RecyclerView list = openInspectionTab();
        String first = rowText(list, 0);
        // Each fragment must appear somewhere in the first row's joined text. The plan time is
        // compared with today, so the first order is expected to be planned for the day the test
        // runs.
        for (String shown : new String[]{"日", "逆变器日常巡检", "进行中", "电站：青山光伏电站", "工单编号：XJ-101-0001",
                "巡检类型：普通巡检", "是否停运：否", "路线详情：逆变器区", "计划时间：" + LocalDate.now(), "专责人：王磊"}) {
            // Passing the whole row as the message prints it when a fragment is missing.
            assertTrue(first, first.contains(shown));
        }
        // Rows 1 to 3 are checked only for distinguishing fragments, which still pins the order of
        // the rows.
        assertTrue(rowText(list, 1).contains("月") && rowText(list, 1).contains("逾期") && rowText(list, 1).contains("是否停运：是"));
        assertTrue(rowText(list, 2).contains("特殊") && rowText(list, 2).contains("完成"));
        assertTrue(rowText(list, 3).contains("未开始"));
    }

    @Test
    public void stationStatusAndDateFiltersNarrowTheList() throws Exception {
        RecyclerView list = openInspectionTab();
        Activity main = (Activity) list.getContext();

        // The click only records a start-for-result request; openPicker builds the picker from
        // that recorded intent.
        main.findViewById(R.id.inverter_sel).performClick();
        StationMultiSelectActivity picker = openPicker(main);
        assertEquals(Arrays.asList("全部电站", "青山光伏电站", "白沙光伏电站", "红石光伏电站"), pickerRows(picker));
        // From this filter the picker lists an all-stations row first and hides select-all.
        assertEquals(View.GONE, picker.findViewById(R.id.sel_all).getVisibility());
        tapRow(picker, 1);
        // Choosing row 1 returns station id 101, and the list reloads with only that station's two
        // orders.
        assertEquals("101", deliver(main, picker).getStringExtra("station_id"));
        assertEquals(Arrays.asList("XJ-101-0001", "XJ-101-0002"), waitForRows(list, 2));
        assertEquals("青山光伏电站", text(main, R.id.inverter_sel));

        // The status filter combines with the station filter, narrowing two rows to one.
        pickOption(main, R.id.inverter_sel2, 2);                     // 进行中
        assertEquals(Arrays.asList("XJ-101-0001"), waitForRows(list, 1));
        assertEquals("进行中", text(main, R.id.inverter_sel2));
        pickOption(main, R.id.inverter_sel2, 0);                     // 全部
        // Status is reset to all first, so the later station and date checks do not depend on it.
        waitForRows(list, 2);

        main.findViewById(R.id.inverter_sel).performClick();
        picker = openPicker(main);
        tapRow(picker, 0);                                            // 全部电站: no plantId
        // The all-stations row sends an empty station_id extra rather than leaving it out, and the
        // list returns to all four orders.
        assertEquals("", deliver(main, picker).getStringExtra("station_id"));
        waitForRows(list, 4);
        assertEquals("全部电站", text(main, R.id.inverter_sel));

        LocalDate day = LocalDate.now().minusDays(3);
        main.findViewById(R.id.inverter_date).performClick();     // set before the dialog is laid out
        // The date dialog is taken as the latest dialog shown. Its picker is set to three days
        // back before confirm, so that day is what the filter uses.
        Dialog dates = ShadowDialog.getLatestDialog();
        ((DatePicker) dates.findViewById(R.id.date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dates.findViewById(R.id.btn_confirm).performClick();
        // With station and status both reset, only the order planned three days earlier remains.
        assertEquals(Arrays.asList("XJ-102-0001"), waitForRows(list, 1));
        assertEquals(day.toString(), text(main, R.id.inverter_date));
    }

    @Test
    public void detailShowsTheOrderAndFinishEndsIt() throws Exception {
        RecyclerView list = openInspectionTab();
        MainTabActivity main = (MainTabActivity) list.getContext();
        // The tap records a start of the detail with the order id in key and the route name in
        // t_name. The test then builds that activity from the recorded intent.
        row(list, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InspectionDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5001", open.getStringExtra("key"));
        assertEquals("逆变器日常巡检", open.getStringExtra("t_name"));

        InspectionDetailActivity detail = Robolectric.buildActivity(InspectionDetailActivity.class, open).setup().get();
        RecyclerView items = detail.findViewById(R.id.recycler);
        // The detail fills its list asynchronously, so the test pumps until the adapter exists and
        // holds three items.
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 3);
        assertEquals("执行人：张敏", text(detail, R.id.info6));
        assertEquals("路线名称：逆变器日常巡检", text(detail, R.id.info10));
        assertEquals("类别：普通巡检", text(detail, R.id.info5));
        assertEquals("是否停运：否", text(detail, R.id.info9));
        assertTrue(rowText(items, 0).startsWith("1#逆变器 - 外观检查|柜体无变形、锈蚀"));
        assertTrue(rowText(items, 2).startsWith("2#逆变器 - 运行参数|直流输入电流平衡"));

        // Tapping an item opens the ticket detail with that item as a Serializable data extra and
        // an int status of 2.
        row(items, 1).performClick();
        Intent item = shadowOf(detail).getNextStartedActivity();
        assertEquals(InspectionTicketDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("散热风扇运转正常", ((InspectDetailFlowItem) item.getSerializableExtra("data")).getName());
        assertEquals(2, item.getIntExtra("status", 0));

        // Finish asks for confirmation first. confirm finds the showing dialog by its message and
        // taps its positive button.
        detail.findViewById(R.id.finish).performClick();
        confirm("是否结束工单？");
        waitUntil(detail::isFinishing);
        // The store is read directly to check what finishing wrote: status 3, today's ISO date as
        // the real end date, and the operating user.
        JsonObject order = backend.server.store().find("inspections", "id", "5001");
        assertEquals(3, order.get("status").getAsInt());
        assertEquals(LocalDate.now().toString(), order.get("realEndAt").getAsString());
        assertEquals("王磊", order.get("operateUser").getAsString());
        waitUntil(() -> rowText(list, 0).contains("|完成|"));          // MsgReceivedEvent reloaded the list
    }

    @Test
    public void cancelOnlyForTheCreatorAndBothOnlyWhileOpen() throws Exception {
        loginAsAdmin();                                                // admin is user 8
        InspectionDetailActivity overdueOfOther = openDetail("5002"); // status 4, created by 9
        // For order 5002, which another user created, cancel is hidden while finish stays visible.
        assertEquals(View.GONE, overdueOfOther.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.VISIBLE, overdueOfOther.findViewById(R.id.finish).getVisibility());

        InspectionDetailActivity done = openDetail("5003");          // status 3, created by 8
        // A status-3 order shows neither button, even to its creator.
        assertEquals(View.GONE, done.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.finish).getVisibility());

        InspectionDetailActivity mine = openDetail("5001");          // status 2, created by 8
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cancel).getVisibility());
        // Cancelling the creator's status-2 order closes the detail and stores status 7.
        mine.findViewById(R.id.cancel).performClick();
        confirm("是否取消工单？");
        waitUntil(mine::isFinishing);
        assertEquals(7, backend.server.store().find("inspections", "id", "5001").get("status").getAsInt());

        // Finishing the overdue order stores status 5, whereas finishing order 5001 in
        // detailShowsTheOrderAndFinishEndsIt stored 3.
        overdueOfOther.findViewById(R.id.finish).performClick();
        confirm("是否结束工单？");
        waitUntil(overdueOfOther::isFinishing);
        assertEquals(5, backend.server.store().find("inspections", "id", "5002").get("status").getAsInt()); // 逾期完成
    }

    @Test
    public void multiStationPickerNarrowsTheTaskList() throws Exception {
        RecyclerView list = openInspectionTab();
        Activity main = (Activity) list.getContext();

        // The sel4 filter opens the picker without an all-stations row, and every station starts
        // ticked.
        main.findViewById(R.id.sel4).performClick();
        StationMultiSelectActivity picker = openPicker(main);
        assertEquals(Arrays.asList("青山光伏电站", "白沙光伏电站", "红石光伏电站"), pickerRows(picker));
        assertEquals(3, ticked(picker));
        tapRow(picker, 2);                                            // untick 红石
        assertEquals(2, ticked(picker));
        // With one station unticked, the result carries the ticked ids in row order and no all
        // extra.
        Intent result = deliver(main, picker);
        assertEquals(Arrays.asList("101", "102"), result.getStringArrayListExtra("station_ids"));
        assertFalse(result.hasExtra("all"));
        // Orders of both chosen stations appear mixed, not grouped by station.
        assertEquals(Arrays.asList("XJ-101-0001", "XJ-102-0001", "XJ-101-0002"), waitForRows(list, 3));
        // The label shows the first chosen name plus a count of the others.
        assertEquals("青山光伏电站 +1", text(main, R.id.sel4));
    }

    @Test
    public void searchSelectAllAndSingleModeResults() throws Exception {
        loginAsAdmin();
        // Empty id and name lists mean no earlier choice, which the picker shows with every
        // station ticked.
        Intent multi = new Intent().putStringArrayListExtra("station_ids", new ArrayList<>())
                .putStringArrayListExtra("station_names", new ArrayList<>());
        StationMultiSelectActivity picker = startPicker(multi);      // nothing chosen yet: all get ticked
        assertEquals(3, ticked(picker));
        picker.findViewById(R.id.sel_all).performClick();             // clear all
        assertEquals(0, ticked(picker));
        ((EditText) picker.findViewById(R.id.search_ed)).setText("白沙");
        assertEquals(Arrays.asList("白沙光伏电站"), pickerRows(picker));
        picker.findViewById(R.id.sel_all).performClick();             // selects the shown ones only
        picker.findViewById(R.id.done).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        // Only the station the search left visible is returned, with its id and name in parallel
        // lists.
        assertEquals(Arrays.asList("102"), result.getStringArrayListExtra("station_ids"));
        assertEquals(Arrays.asList("白沙光伏电站"), result.getStringArrayListExtra("station_names"));
        assertFalse(result.hasExtra("all"));

        // A fresh picker with nothing chosen, closed at once with all stations still ticked,
        // reports the all extra as int 1.
        StationMultiSelectActivity again = startPicker(new Intent().putStringArrayListExtra("station_ids", new ArrayList<>())
                .putStringArrayListExtra("station_names", new ArrayList<>()));
        again.findViewById(R.id.done).performClick();
        assertEquals(1, shadowOf(again).getResultIntent().getIntExtra("all", 0));

        // Single mode is asked for by multi 0, with the earlier choice passed as one id in
        // selected.
        StationMultiSelectActivity single = startPicker(new Intent().putExtra("multi", 0).putExtra("selected", "103"));
        assertEquals(1, ticked(single));                              // the station chosen before
        // Row 3 comes after the all-stations row at 0 and the two other stations.
        assertEquals(View.VISIBLE, pickerRow(single, 3).findViewById(R.id.icon).getVisibility());
    }

    // --- helpers --------------------------------------------------------------------------------

    /** Logs in, opens the main screen and its Task tab (layout_3), and waits for the four seed orders. */
    private static RecyclerView openInspectionTab() throws Exception {
        loginAsAdmin();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The short idle after the tab tap lets the pager switch pages and the fragment create its
        // view before it is read.
        main.findViewById(R.id.layout_3).performClick();
        idle(100);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The Task tab is the pager's third page, index 2.
        assertEquals(2, pager.getCurrentItem());
        Fragment task = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        RecyclerView list = task.getView().findViewById(R.id.recycler);
        waitForRows(list, 4);
        return list;
    }

    /** Waits until the list shows count order rows; returns their order numbers. */
    private static List<String> waitForRows(RecyclerView list, int count) throws Exception {
        // formNos is evaluated again after the wait, so the returned list is the one that met the
        // count.
        waitUntil(() -> formNos(list).size() == count);
        return formNos(list);
    }

    private static List<String> formNos(RecyclerView list) {
        List<String> nos = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // A null adapter yields an empty list, so waiting can begin before the adapter is set.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            String text = rowText(list, i);
            // Rows without the order-number label are skipped. For a row holding
            // "工单编号：XJ-101-0001|", the number runs from just after the five-character label to the
            // next '|', giving XJ-101-0001.
            int at = text.indexOf("工单编号：");
            if (at >= 0) {
                nos.add(text.substring(at + 5, text.indexOf('|', at)));
            }
        }
        return nos;
    }

    /** The view of row i, scrolled into place. */
    private static View row(RecyclerView list, int i) {
        // Scrolling alone does not bind holders until a layout pass, so the list is measured and
        // laid out at 1080x1920 on every call. A position still outside the laid-out range gives
        // null.
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** The shown texts of row i, joined by '|' (with a trailing '|'). */
    private static String rowText(RecyclerView list, int i) {
        // Callers match fragments with contains or startsWith, so a fragment may be the whole or
        // part of any visible text in the row.
        return shownTexts(row(list, i));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a filter, picks option index in the picker dialog and confirms. */
    private static void pickOption(Activity main, int filter, int index) throws Exception {
        main.findViewById(filter).performClick();
        idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The options are taken as the first ListView found in the dialog's view tree.
        ListView options = findList(dialog.getWindow().getDecorView());
        // The index is passed as both position and id. getChildAt only finds the option if it is
        // among the laid-out children.
        options.performItemClick(options.getChildAt(index), index, index);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Taps the positive button of the shown confirm dialog with this message. */
    private static void confirm(String message) {
        // Several dialogs may have been shown during one test, so a dialog is matched by showing
        // state and exact message, and its positive label is checked too.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView msg = dialog.findViewById(R.id.txt_msg);
            if (dialog.isShowing() && msg != null && message.equals(msg.getText().toString())) {
                assertEquals("是", ((TextView) dialog.findViewById(R.id.btn_posi)).getText().toString());
                dialog.findViewById(R.id.btn_posi).performClick();
                return;
            }
        }
        // Reached when no showing dialog has that message.
        throw new AssertionError("no dialog " + message);
    }

    private static InspectionDetailActivity openDetail(String key) throws Exception {
        // Callers check only the buttons, so t_name gets a dash.
        Intent intent = new Intent().putExtra("key", key).putExtra("t_name", "-");
        InspectionDetailActivity detail = Robolectric.buildActivity(InspectionDetailActivity.class, intent).setup().get();
        RecyclerView items = detail.findViewById(R.id.recycler);
        // Callers read button visibility right after this wait.
        waitUntil(() -> items.getAdapter() != null);
        return detail;
    }

    /** Opens the picker the main screen asked for, with the Intent it sent. */
    private static StationMultiSelectActivity openPicker(Activity main) throws Exception {
        // Peeking leaves the request recorded, so deliver can later take it and answer it.
        ShadowActivity.IntentForResult asked = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(StationMultiSelectActivity.class.getName(), asked.intent.getComponent().getClassName());
        return startPicker(asked.intent);
    }

    private static StationMultiSelectActivity startPicker(Intent intent) throws Exception {
        // Intents built in the tests have no component; setting one lets buildActivity use them.
        if (intent.getComponent() == null) {
            intent.setClass(RuntimeEnvironment.getApplication(), StationMultiSelectActivity.class);
        }
        StationMultiSelectActivity picker = Robolectric.buildActivity(StationMultiSelectActivity.class, intent).setup().get();
        // The wait needs more than one row, so a picker that listed a single station would time
        // out here.
        waitUntil(() -> pickerList(picker).getAdapter().getItemCount() > 1);
        return picker;
    }

    private static RecyclerView pickerList(StationMultiSelectActivity picker) {
        return picker.findViewById(R.id.recycler);
    }

    private static View pickerRow(StationMultiSelectActivity picker, int i) {
        return row(pickerList(picker), i);
    }

    private static List<String> pickerRows(StationMultiSelectActivity picker) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pickerList(picker).getAdapter().getItemCount(); i++) {
            names.add(((TextView) pickerRow(picker, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static int ticked(StationMultiSelectActivity picker) {
        int count = 0;
        for (int i = 0; i < pickerList(picker).getAdapter().getItemCount(); i++) {
            // A row counts as ticked when its icon is visible. Each pickerRow call lays the list
            // out again.
            if (pickerRow(picker, i).findViewById(R.id.icon).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    private static void tapRow(StationMultiSelectActivity picker, int i) {
        pickerRow(picker, i).performClick();
    }

    /** Taps Done and hands the picker's result back to the screen that asked for it. */
    private static Intent deliver(Activity main, StationMultiSelectActivity picker) throws Exception {
        picker.findViewById(R.id.done).performClick();
        // Done must finish the picker with RESULT_OK; otherwise the assertions fail before any
        // result is delivered.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The main screen's recorded request is taken, and its intent lets receiveResult find the
        // matching request code and call back into the main screen.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, result);
        // The idle gives the main screen time to apply the result and start reloading.
        idle(50);
        return result;
    }
}
