/*
 * Exercises the Task screen's defect and repair tabs and the new-defect form with its device
 * selection, under Robolectric against the Backend rule and its store. List tests start with
 * openTaskTab, which logs in, builds the main activity, keeps the Task page in task and waits for
 * the chosen tab's rows; form tests log in and call openForm instead. pick, options, type and date
 * drive fields through their dialogs, each reading ShadowDialog.getLatestDialog, so a field must
 * be tapped immediately before its dialog is used. Other screens' answers are delivered with
 * receiveResult, so a test can check both what was asked and what comes back.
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
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.velnolor.module.login.LoginActivity;
import cn.com.velnolor.module.report.StationMultiSelectActivity;
import cn.com.velnolor.module.task.adapter.DefectListAdapter;
import cn.com.velnolor.module.task.adapter.ReconditionAdapter;
import stubserver.Backend;

/** The defect list and filters, the new defect (with its device selection) and the repair orders. */
@RunWith(RobolectricTestRunner.class)
public class DefectJobsTest {

    /**
     * The rule wraps each test; its server's store is read directly to check what the form sent.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Set only by openTaskTab; tests that go straight to the form leave it null.
     */
    private MainTabActivity main;
    /** The Task page (the other tabs use the same ids, so views are looked up from here). */
    private View task;

    @Test
    public void defectTabListsTheDefects() throws Exception {
        // Waits until the defect adapter shows exactly 2 rows before reading them.
        RecyclerView list = openTaskTab(R.id.type2_layout, DefectListAdapter.class, 2);
        String first = rowText(list, 0);
        for (String shown : new String[]{"油温告警，散热片积灰", "处理中", "公司名称：白沙光伏电站", "设备名称：箱式变压器",
                "缺陷等级：三类缺陷", "截止时间：" + LocalDate.now().plusDays(10), "设备类型：箱变", "处理人：王磊"}) {
            // Passing the whole row text as the message prints it when one expected piece is
            // missing.
            assertTrue(first, first.contains(shown));
        }
        // rowText joins the row's texts with '|', so this checks that description, status and
        // company appear next to each other in that order.
        assertTrue(rowText(list, 1).contains("组串4无电流，疑似MC4接头松脱|待处理|公司名称：青山光伏电站"));
    }

    @Test
    public void levelCreateTypeAndDeviceFiltersNarrowTheList() throws Exception {
        RecyclerView list = openTaskTab(R.id.type2_layout, DefectListAdapter.class, 2);
        pick(task, R.id.sel2, "二类缺陷");                       // level picker starts with 全部: index shift
        // Each waitForDefects waits for the exact count, then returns the descriptions in row
        // order.
        assertEquals(Arrays.asList("组串4无电流，疑似MC4接头松脱"), waitForDefects(list, 1));
        pick(task, R.id.sel3, "系统");                           // level 2 and createType 1: none
        assertEquals(Collections.emptyList(), waitForDefects(list, 0));
        pick(task, R.id.sel2, "全部");
        // Resetting the level to its first option leaves the createType choice in place, so only
        // one defect remains.
        assertEquals(Arrays.asList("油温告警，散热片积灰"), waitForDefects(list, 1));
        pick(task, R.id.sel3, "人工");
        pick(task, R.id.sel1, "组串式逆变器");                   // sends the category id as deviceName
        assertEquals(Arrays.asList("组串4无电流，疑似MC4接头松脱"), waitForDefects(list, 1));
        pick(task, R.id.sel1, "箱式变压器");
        // No defect matches both the manual createType and this device, so the list empties while
        // the label keeps the chosen name.
        assertEquals(Collections.emptyList(), waitForDefects(list, 0));
        assertEquals("箱式变压器", text(task, R.id.sel1));
    }

    @Test
    public void newDefectIsSubmittedAndShowsInTheList() throws Exception {
        RecyclerView list = openTaskTab(R.id.type2_layout, DefectListAdapter.class, 2);
        task.findViewById(R.id.add).performClick();
        // The add button starts the form with a plain start, not for result; the test builds the
        // form itself from that intent through openForm.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewDefectActivity.class.getName(), open.getComponent().getClassName());
        NewDefectActivity form = openForm(open);
        View f = root(form);

        // Type, subtype and model are chosen in this order because each picker refuses to open
        // until the previous one is set.
        pick(f, R.id.deviceType, "逆变器");
        pick(f, R.id.deviceName, "组串式逆变器");
        pick(f, R.id.deviceModel, "SUN2000-100KTL");
        assertEquals("华为", text(f, R.id.deviceVendor));          // the model fills the vendor

        // device selection: the devices of the station with that model, all ticked on arrival
        f.findViewById(R.id.device).performClick();
        // The device picker is started for result, and its extras carry station 101 and the model
        // id 111 taken from the choices above.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("101", asked.intent.getStringExtra("plantId"));
        assertEquals("111", asked.intent.getStringExtra("deviceModelId"));
        // The picker is run for real from the same intent, so its rows come from the backend.
        DeviceMultiSelectActivity devices = Robolectric.buildActivity(DeviceMultiSelectActivity.class, asked.intent).setup().get();
        RecyclerView deviceList = devices.findViewById(R.id.recycler);
        waitUntil(() -> deviceList.getAdapter().getItemCount() == 2);
        assertTrue(rowText(deviceList, 0).startsWith("1#逆变器|"));
        // Both devices arrive ticked; one tap unticks the first, leaving only D1002 in the result.
        row(deviceList, 0).performClick();                            // untick 1#逆变器
        devices.findViewById(R.id.done).performClick();
        Intent chosen = shadowOf(devices).getResultIntent();
        assertEquals(Arrays.asList("D1002"), chosen.getStringArrayListExtra("ids"));
        // Hands the picker's real result back to the form, which then shows the chosen device's
        // name.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, chosen);
        assertEquals("2#逆变器", text(f, R.id.device));

        type(f, R.id.in_tv3, "巡检发现");
        type(f, R.id.in_tv4, "直流侧绝缘阻抗偏低");
        pick(f, R.id.defectLevel, "一类缺陷");
        pick(f, R.id.execute, "张敏");
        date(f, R.id.discoveryDate, LocalDate.now());
        date(f, R.id.endDate, LocalDate.now().plusDays(7));
        pick(f, R.id.isTicketTv, "是");

        f.findViewById(R.id.done).performClick();
        // Submitting shows a confirmation dialog first; the form is sent only after its positive
        // button is pressed.
        confirm("是否提交？");
        // The form finishes itself once the backend accepts the defect, and only then is the
        // success toast checked.
        waitUntil(form::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());

        // Looks the stored defect up by its description to check each field the form sent.
        JsonObject added = backend.server.store().find("defects", "defectDescription", "直流侧绝缘阻抗偏低");
        assertEquals("101", added.get("plantId").getAsString());
        assertEquals("D1002", added.get("deviceId").getAsString());
        // The first defect level is stored as "1".
        assertEquals("1", added.get("defectLevel").getAsString());
        assertEquals("8", added.get("auditor").getAsString());        // the station's first user
        // "9" is the id stored for the executor picked above.
        assertEquals("9", added.get("execute").getAsString());
        assertEquals("0", added.get("isTicket").getAsString());
        assertEquals("否", added.get("placeSign").getAsString());
        assertEquals(LocalDate.now().toString(), added.get("discoveryDate").getAsString());
        assertEquals(LocalDate.now().plusDays(7).toString(), added.get("endDate").getAsString());

        // Tapping the tab again reloads the list, which now holds 3 defects.
        task.findViewById(R.id.type2_layout).performClick();
        assertTrue(waitForDefects(list, 3).contains("直流侧绝缘阻抗偏低"));
    }

    @Test
    public void formChecksEachStepBeforeItMovesOn() throws Exception {
        loginAsAdmin();
        // An empty intent is enough here; openForm sets the target class on it.
        NewDefectActivity form = openForm(new Intent());
        View f = root(form);

        f.findViewById(R.id.deviceName).performClick();
        assertEquals("请选择设备类型", ShadowToast.getTextOfLatestToast());
        pick(f, R.id.deviceType, "汇流箱");
        f.findViewById(R.id.deviceModel).performClick();
        assertEquals("请选择设备子类型", ShadowToast.getTextOfLatestToast());
        f.findViewById(R.id.device).performClick();
        assertEquals("请选择规格型号", ShadowToast.getTextOfLatestToast());
        // No picker was started, showing the missing model blocked the device selection.
        assertEquals(null, shadowOf(form).getNextStartedActivityForResult());

        // the subtypes and models offered are those of the chosen type (and subtype)
        assertEquals(Arrays.asList("直流汇流箱"), options(f, R.id.deviceName));
        pick(f, R.id.deviceName, "直流汇流箱");
        assertEquals(Arrays.asList("PVS-16M"), options(f, R.id.deviceModel));
        pick(f, R.id.deviceModel, "PVS-16M");

        f.findViewById(R.id.done).performClick();                     // no device yet: nothing sent
        assertEquals("请选择设备名称", ShadowToast.getTextOfLatestToast());
        type(f, R.id.in_tv3, "   ");                                  // blank input is ignored
        assertEquals("", text(f, R.id.in_tv3));
        // The store still holds only its 2 defects, so nothing was submitted.
        assertEquals(2, backend.server.store().list("defects").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void anotherDeviceTypeClearsSubtypeAndModel() throws Exception {
        loginAsAdmin();
        NewDefectActivity form = openForm(new Intent());
        View f = root(form);
        pick(f, R.id.deviceType, "逆变器");
        pick(f, R.id.deviceName, "组串式逆变器");
        pick(f, R.id.deviceModel, "SUN2000-100KTL");
        // Picking another type clears subtype, model and the vendor derived from the model.
        pick(f, R.id.deviceType, "汇流箱");
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(text(f, R.id.deviceName), text(f, R.id.deviceModel),
                text(f, R.id.deviceVendor)));
        f.findViewById(R.id.done).performClick();
        // Submitting then stops at the subtype check, the first missing field.
        assertEquals("请选择设备子类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newDefectOffersTheLoggedInUsersStations() throws Exception {
        LoginActivity login = Backend.login("liqiang", "Lq@2024", true);
        // The login activity finishing shows the login went through; the third argument is passed
        // as it stands.
        waitUntil(login::isFinishing);
        NewDefectActivity form = Robolectric.buildActivity(NewDefectActivity.class).setup().get();
        waitUntil(() -> "红石光伏电站".equals(text(root(form), R.id.plantId)));    // liqiang's only station
    }

    @Test
    public void devicesChosenBeforeUntickWithOneTap() throws Exception {
        loginAsAdmin();
        // The ids and names extras mark D1002 as already chosen; both devices are still shown
        // ticked when the list loads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DeviceMultiSelectActivity.class)
                .putExtra("plantId", "101").putExtra("deviceModelId", "111")
                .putExtra("ids", new ArrayList<>(Arrays.asList("D1002")))
                .putExtra("names", new ArrayList<>(Arrays.asList("2#逆变器")));
        DeviceMultiSelectActivity devices = Robolectric.buildActivity(DeviceMultiSelectActivity.class, open).setup().get();
        RecyclerView deviceList = devices.findViewById(R.id.recycler);
        waitUntil(() -> deviceList.getAdapter().getItemCount() == 2);
        assertTrue(rowText(deviceList, 1).startsWith("2#逆变器|"));
        // One tap unticks the device chosen before, so the result holds only D1001 and its name.
        row(deviceList, 1).performClick();                            // untick 2#逆变器, chosen before
        devices.findViewById(R.id.done).performClick();
        Intent chosen = shadowOf(devices).getResultIntent();
        assertEquals(Arrays.asList("D1001"), chosen.getStringArrayListExtra("ids"));
        assertEquals(Arrays.asList("1#逆变器"), chosen.getStringArrayListExtra("names"));
    }

    @Test
    public void repairTabListsOrdersAndFilters() throws Exception {
        // Waits for the 3 rows of the repair adapter.
        RecyclerView list = openTaskTab(R.id.type3_layout, ReconditionAdapter.class, 3);
        String first = rowText(list, 0);
        for (String shown : new String[]{"JX-101-0001", "逾期完成", "公司名称：青山光伏电站", "检修项目：更换2#逆变器IGBT模块",
                "检修类型：故障检修", "负责人：张敏", "设备型号：SUN2000-100KTL", "开始时间：" + LocalDate.now().minusDays(5)}) {
            assertTrue(first, first.contains(shown));
        }
        assertTrue(rowText(list, 1).contains("JX-102-0001|进行中|公司名称：白沙光伏电站"));
        assertTrue(rowText(list, 2).contains("负责人：李强"));

        ((EditText) task.findViewById(R.id.search_ed)).setText("滤网");
        // orderNos is read without waiting, so the search text filters the shown rows as soon as
        // it changes.
        assertEquals(Arrays.asList("JX-103-0001"), orderNos(list));
        ((EditText) task.findViewById(R.id.search_ed)).setText("");
        assertEquals(3, orderNos(list).size());

        task.findViewById(R.id.inverter_sel4).performClick();
        // This picker is started for result and answers with a single station_id and station_name
        // rather than lists.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(StationMultiSelectActivity.class.getName(), asked.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("station_id", "102").putExtra("station_name", "白沙光伏电站");
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        // Choosing a station reloads from the backend, so the list is polled until only that
        // station's order is shown.
        waitUntil(() -> orderNos(list).equals(Arrays.asList("JX-102-0001")));
        assertEquals("白沙光伏电站", text(task, R.id.inverter_sel4));

        date(task, R.id.inverter_date2, LocalDate.now().minusDays(1));          // JX-102-0001 starts today
        // With the date set to the day before that order starts, no order remains.
        waitUntil(() -> orderNos(list).isEmpty());
    }

    // --- helpers --------------------------------------------------------------------------------

    /**
     * Logs in, opens Task (layout_3), waits for its first tab, taps the tab given and waits for its rows.
     */
    private RecyclerView openTaskTab(int tab, Class<?> adapter, int rows) throws Exception {
        loginAsAdmin();
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.layout_3).performClick();
        ViewPager pager = main.findViewById(R.id.viewpager);
        task = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // The first tab's marker line turning visible shows the Task page has finished its first
        // load.
        waitUntil(() -> task.findViewById(R.id.type1_line).getVisibility() == View.VISIBLE);
        idle(300);
        // Clears intents started so far, so a test's getNextStartedActivity only sees intents from
        // its own taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        task.findViewById(tab).performClick();
        RecyclerView list = task.findViewById(R.id.recycler);
        // The tabs share the recycler id, so the adapter class is checked too; a row count alone
        // could match the previous tab's adapter.
        waitUntil(() -> adapter.isInstance(list.getAdapter()) && list.getAdapter().getItemCount() == rows);
        idle(100);
        return list;
    }

    private static NewDefectActivity openForm(Intent intent) throws Exception {
        // setClass lets callers pass an empty intent or the one the add button started.
        intent.setClass(RuntimeEnvironment.getApplication(), NewDefectActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        NewDefectActivity form = Robolectric.buildActivity(NewDefectActivity.class, intent).setup().get();
        waitUntil(() -> "王磊".equals(text(root(form), R.id.auditor)));      // station 101 and its first user
        assertEquals("青山光伏电站", text(root(form), R.id.plantId));
        // The idle lets the form finish loading before fields are tapped.
        idle(200);
        return form;
    }

    /** Waits until the defect list shows count rows; returns their descriptions. */
    private static List<String> waitForDefects(RecyclerView list, int count) throws Exception {
        // The idle runs first so the count is not read from the list as it stood before the last
        // tap, which may already have the expected size.
        idle(100);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static List<String> orderNos(RecyclerView list) {
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.name);
            // Rows whose view has no name TextView are skipped, so the result can be shorter than
            // getItemCount.
            if (name != null) {
                nos.add(name.getText().toString());
            }
        }
        return nos;
    }

    /** Taps a field, picks the option with this label in the picker dialog and confirms. */
    private static void pick(View screen, int field, String label) {
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // findList locates the ListView inside the dialog's decor view.
        ListView options = findList(dialog.getWindow().getDecorView());
        // The label's index in labels equals its adapter position; the assertion message lists
        // every offered label when it is missing.
        int index = labels(options).indexOf(label);
        assertTrue(label + " in " + labels(options), index >= 0);
        // Selects the option with a null view, passing the index as both position and id, before
        // confirming.
        options.performItemClick(null, index, index);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** The labels the picker of this field offers (the picker is closed again). */
    private static List<String> options(View screen, int field) {
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> labels = labels(findList(dialog.getWindow().getDecorView()));
        // Cancelling closes the picker without changing the field, so options can be read without
        // side effects.
        dialog.findViewById(R.id.btn_cancel).performClick();
        return labels;
    }

    private static List<String> labels(ListView options) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Labels are the string form of each adapter item.
            labels.add(String.valueOf(options.getAdapter().getItem(i)));
        }
        return labels;
    }

    /** Taps a text field and types into its input dialog. */
    private static void type(View screen, int field, String input) {
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(input);
        // btn_opt confirms the input dialog.
        dialog.findViewById(R.id.btn_opt).performClick();
    }

    /** Taps a date field, sets the day in its date dialog and confirms. */
    private static void date(View screen, int field, LocalDate day) {
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The field must show the day as yyyy-MM-dd, the format LocalDate.toString produces.
        assertEquals(day.toString(), text(screen, field));
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog message is checked before the positive button is pressed, so the wrong dialog
        // fails the test.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        dialog.findViewById(R.id.btn_posi).performClick();
    }

    /** The view of row i, laid out. */
    private static View row(RecyclerView list, int i) {
        // Scrolling, then measuring and laying out at 1080x1920, binds the holder for i; without
        // it findViewHolderForAdapterPosition returns null and the next line fails.
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The shown texts of row i, joined by '|'. */
    private static String rowText(RecyclerView list, int i) {
        // shownTexts comes from Backend; the row texts arrive joined by '|'.
        return shownTexts(row(list, i));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, so lookups reach every view of the activity.
        return activity.getWindow().getDecorView();
    }
}
