/*
 * Exercises the station list on the monitor tab, a station's inverter and string lists, one
 * inverter's daily detail with its pickers, and the branch picker, all through Robolectric against
 * the Backend rule's server. Each picker is built as its own activity from the intent the calling
 * screen started. Its result intent is then handed back with receiveResult, so every round trip
 * happens by hand in test order. The h1000dp qualifier gives a tall screen. That matters because
 * row() only finds laid-out holders and the string lists hold 11 rows. texts reads visible
 * TextViews in layout order, so most checks compare whole rows.
 */
package cn.com.velnolor.module.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.idle;
import static stubserver.Backend.loginAsAdmin;
import static stubserver.Backend.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.MainTabActivity;
import stubserver.Backend;

/** The monitor screens and the branch screens through the real screens and the stand-in backend (stubs/server). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MonitorJobsTest {

    /**
     * JUnit runs this rule around each test, and tests edit its store before building a screen to
     * shape the answers.
     */
    @Rule
    public final Backend backend = new Backend();

    // ---- stations (MonitorFragment, tab 2) ----

    @Test
    public void stationCardsAndTableOpenTheStationScreens() throws Exception {
        MainTabActivity main = openMonitorTab();
        RecyclerView list = monitorView(main).findViewById(R.id.recycler);
        // There must be three stations, and row 0 must be a card with a name rather than the empty
        // row.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && row(list, 0).findViewById(R.id.name) != null);
        // A card shows the name, alarm count, capacity, live load, daily hours, daily supply, peak
        // load and the two link labels, in that order.
        assertEquals(Arrays.asList("青山光伏电站", "告警：2", "容量：50.00MW", "实时负荷：0.90MW", "日有效小时数：3.60h",
                "日供电量：18.2万度", "最高负荷：41.20MW", "逆变器", "支路"), texts(row(list, 0)));

        // Each card has three areas: layout3 opens the station screen, layout1 the inverter list
        // and layout2 the string list.
        row(list, 0).findViewById(R.id.layout3).performClick();
        assertStarted(main, StationDetailActivity.class, "101", "青山光伏电站");
        row(list, 1).findViewById(R.id.layout1).performClick();
        assertStarted(main, InverterListActivity.class, "102", "白沙光伏电站");
        row(list, 2).findViewById(R.id.layout2).performClick();
        assertStarted(main, BranchRoadListActivity2.class, "103", "红石光伏电站");

        // switch_view turns the cards into the table form, whose header is item_root.
        main.findViewById(R.id.switch_view).performClick();
        idle(200);
        assertEquals(View.VISIBLE, monitorView(main).findViewById(R.id.item_root).getVisibility());
        // Table rows give bare numbers without units, with the name first and the two link labels
        // last.
        assertEquals(Arrays.asList("白沙光伏电站", "30.00", "0.50", "12.3", "4.10", "逆变器", "支路"), texts(row(list, 1)));
        // In the table, ic1 opens the inverter list and ic2 the string list.
        row(list, 1).findViewById(R.id.ic1).performClick();
        assertStarted(main, InverterListActivity.class, "102", "白沙光伏电站");
        row(list, 0).findViewById(R.id.ic2).performClick();
        assertStarted(main, BranchRoadListActivity2.class, "101", "青山光伏电站");
    }

    @Test
    public void stationSearchAndSorts() throws Exception {
        loginAsAdmin();
        // 红石 gets the highest live load, so each sort key gives its own order
        JsonArray power = backend.server.store().find("stations", "powerStationId", "103").getAsJsonArray("realPower");
        // Only the last entry of station 103's live-load array is raised, to 5000.
        power.set(power.size() - 1, new JsonPrimitive(5000));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.layout_2).performClick();
        View page = monitorView(main);
        RecyclerView list = page.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && row(list, 0).findViewById(R.id.name) != null);

        page.findViewById(R.id.sort1).performClick();                      // daily supply, descending
        // A second tap on the same key reverses that key's order.
        assertEquals(Arrays.asList("青山", "白沙", "红石"), names(list));
        page.findViewById(R.id.sort1).performClick();                      // then ascending
        assertEquals(Arrays.asList("红石", "白沙", "青山"), names(list));
        // A new key starts descending, and station 103's raised load puts it first.
        page.findViewById(R.id.sort2).performClick();                      // live load
        assertEquals(Arrays.asList("红石", "青山", "白沙"), names(list));
        page.findViewById(R.id.sort3).performClick();                      // effective hours
        assertEquals(Arrays.asList("白沙", "青山", "红石"), names(list));

        EditText search = page.findViewById(R.id.search_ed);
        // Search filters as the text changes, with no separate submit.
        search.setText("石");
        assertEquals(Arrays.asList("红石"), names(list));
        search.setText("光伏");                                           // the server's order, not the last sort
        assertEquals(Arrays.asList("青山", "白沙", "红石"), names(list));
        // No station matches, so the adapter holds one row that has no name view.
        search.setText("风电");
        idle(100);
        assertEquals(1, list.getAdapter().getItemCount());                // the empty row only
        assertTrue(row(list, 0).findViewById(R.id.name) == null);
    }

    // ---- inverters of a station ----

    @Test
    public void inverterListOpensTheInverter() throws Exception {
        loginAsAdmin();
        // stationIntent carries only the station extras.
        InverterListActivity activity = Robolectric.buildActivity(InverterListActivity.class, stationIntent("101", "青山光伏电站"))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Station 101 has two inverters, and row 1 must be laid out before it is read.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && row(list, 1) != null);
        // The header lists code, name, capacity, live load in kW, effective hours and daily
        // energy.
        assertEquals(Arrays.asList("设备编号", "设备名称", "设备容量", "实时负荷(KW)", "有效小时数(h)", "日发电量(度)"),
                texts(activity.findViewById(R.id.item_root)));
        assertEquals(Arrays.asList("NB-01", "1#逆变器", "3.2", "2.15", "3.70", "11840.00"), texts(row(list, 0)));
        assertEquals(Arrays.asList("NB-02", "2#逆变器", "3.2", "2.02", "3.50", "11210.00"), texts(row(list, 1)));

        // tapRow sends a press and a release through the list instead of calling performClick on
        // the row.
        tapRow(list, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The detail screen receives the station id plus the device's id, name and code.
        assertEquals(InverterDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("station_id"));
        assertEquals("INV-101-02", next.getStringExtra("device_id"));
        assertEquals("2#逆变器", next.getStringExtra("device_name"));
        assertEquals("NB-02", next.getStringExtra("device_num"));
    }

    // ---- one inverter's day ----

    @Test
    public void inverterDetailShowsTheDay() throws Exception {
        loginAsAdmin();
        InverterDetailActivity detail = openDetail();
        // value7 equals the 11840.00 daily energy that the inverter list shows for NB-01.
        assertEquals(Arrays.asList("152.40", "401.20", "151.80", "399.80", "153.10", "400.60", "41.50", "11840.00", "826.00"),
                Arrays.asList(text(detail, R.id.value1), text(detail, R.id.value11), text(detail, R.id.value2),
                        text(detail, R.id.value21), text(detail, R.id.value3), text(detail, R.id.value31),
                        text(detail, R.id.value6), text(detail, R.id.value7), text(detail, R.id.value8)));
        assertEquals(LocalDate.now().toString(), text(detail, R.id.inverter_date));
        assertEquals("NB-01", text(detail, R.id.inverter_sel));
        assertEquals("1#汇流箱", text(detail, R.id.inverter_sel2));
        // The label names the first chosen string and counts the two others, matching the three
        // string columns in the header.
        assertEquals("组串1 +2", text(detail, R.id.branch_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.chart1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.no_chart_warn).getVisibility());
        assertEquals(Arrays.asList("时间", "组串1（I/U）", "组串2（I/U）", "组串3（I/U）"), texts(detail.findViewById(R.id.item_root)));
        RecyclerView table = detail.findViewById(R.id.recycler);
        // There are seven time rows for the day, and row 3 is the 12:00 reading.
        assertEquals(7, table.getAdapter().getItemCount());
        // Each cell is current/voltage for one string.
        assertEquals(Arrays.asList("12:00", "9.1/690", "8.7/688", "5.5/676"), texts(row(table, 3)));
    }

    @Test
    public void detailPickersReloadWithTheirChoice() throws Exception {
        loginAsAdmin();
        InverterDetailActivity detail = openDetail();
        RecyclerView table = detail.findViewById(R.id.recycler);

        // combiner box: the box's own strings, and the string picker then offers all of them
        detail.findViewById(R.id.inverter_sel2).performClick();
        // The box picker is given the current box and the inverter's two boxes.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals("1#汇流箱", pick.getStringExtra("current"));
        assertEquals(2, ((List<?>) pick.getSerializableExtra("array")).size());
        HLXSelectActivity boxes = Robolectric.buildActivity(HLXSelectActivity.class, pick).setup().get();
        RecyclerView boxList = boxes.findViewById(R.id.recycler);
        idle(100);
        // The current box's row shows its icon.
        assertEquals(View.VISIBLE, row(boxList, 0).findViewById(R.id.icon).getVisibility());
        row(boxList, 1).performClick();
        // getResultIntent reads what the picker set before finishing, and the pid names the second
        // box.
        Intent box = shadowOf(boxes).getResultIntent();
        assertEquals("HLX-101-01-2", box.getStringExtra("pid"));
        // receiveResult delivers the picker's answer to the detail screen against the request
        // intent it started.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, box);
        // The second box has four strings, so the header and each row gain a column: five texts
        // with the time.
        waitUntil(() -> texts(detail.findViewById(R.id.item_root)).size() == 5 && table.getAdapter().getItemCount() == 7
                && texts(row(table, 0)).size() == 5);
        assertEquals("2#汇流箱", text(detail, R.id.inverter_sel2));
        // Four strings: the first plus three more.
        assertEquals("组串1 +3", text(detail, R.id.branch_tv));
        assertEquals(Arrays.asList("06:00", "0.3/611", "0.3/611", "0.3/610", "0.2/607"), texts(row(table, 0)));

        detail.findViewById(R.id.branch_tv).performClick();
        pick = shadowOf(detail).getNextStartedActivity();
        // ids_all lists every string of the current box, 1 to 4.
        assertEquals(Arrays.asList(1, 2, 3, 4), pick.getIntegerArrayListExtra("ids_all"));
        ZqMultiSelectActivity strings = Robolectric.buildActivity(ZqMultiSelectActivity.class, pick).setup().get();
        RecyclerView stringList = strings.findViewById(R.id.recycler);
        idle(100);
        assertEquals(4, stringList.getAdapter().getItemCount());
        strings.findViewById(R.id.sel_all).performClick();               // all were chosen: none now
        // Positions 1 and 3 are strings 2 and 4.
        row(stringList, 1).performClick();
        row(stringList, 3).performClick();
        strings.findViewById(R.id.done).performClick();
        Intent chosen = shadowOf(strings).getResultIntent();
        assertEquals(Arrays.asList(2, 4), chosen.getIntegerArrayListExtra("ids"));
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, chosen);
        waitUntil(() -> texts(row(table, 0)).size() == 3);
        // Two strings: the first chosen plus one more.
        assertEquals("组串2 +1", text(detail, R.id.branch_tv));
        assertEquals(Arrays.asList("时间", "组串2（I/U）", "组串4（I/U）"), texts(detail.findViewById(R.id.item_root)));
        assertEquals(Arrays.asList("06:00", "0.3/611", "0.2/607"), texts(row(table, 0)));

        // another inverter: no boxes, its strings from the description; its AC values
        detail.findViewById(R.id.inverter_sel).performClick();
        pick = shadowOf(detail).getNextStartedActivity();
        // The inverter picker is told the current inverter's id.
        assertEquals("INV-101-01", pick.getStringExtra("code"));
        InverterSelectActivity inverters = Robolectric.buildActivity(InverterSelectActivity.class, pick).setup().get();
        RecyclerView inverterList = inverters.findViewById(R.id.recycler);
        waitUntil(() -> inverterList.getAdapter().getItemCount() == 2 && row(inverterList, 1) != null);
        assertEquals(Arrays.asList("1#逆变器(NB-01)", "2#逆变器(NB-02)"),
                Arrays.asList(texts(row(inverterList, 0)).get(0), texts(row(inverterList, 1)).get(0)));
        row(inverterList, 1).performClick();
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(inverters).getResultIntent());
        // Picking NB-02 reloads the AC values, and value1 becomes 146.00.
        waitUntil(() -> "146.00".equals(text(detail, R.id.value1)) && texts(row(table, 0)).size() == 5);
        assertEquals("NB-02", text(detail, R.id.inverter_sel));
        // NB-02 has no boxes, so the box selector is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.inverter_sel2).getVisibility());
        // Its fourth string has no reading and shows 0/0.
        assertEquals(Arrays.asList("06:00", "0.3/609", "0.3/608", "0.3/610", "0/0"), texts(row(table, 0)));

        // yesterday: that day's readings; then a day with no readings (tomorrow)
        pickDay(detail, LocalDate.now().minusDays(1));
        // The wait looks for a current that only yesterday's 12:00 reading has.
        waitUntil(() -> texts(row(table, 3)).contains("5.2/677"));
        assertEquals(Arrays.asList("12:00", "5.2/677", "4.9/676", "5.3/679", "0/0"), texts(row(table, 3)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.chart1).getVisibility());
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // A day with no readings empties the table and shows the no-chart note instead of the
        // chart.
        pickDay(detail, tomorrow);
        waitUntil(() -> detail.findViewById(R.id.no_chart_warn).getVisibility() == View.VISIBLE
                && table.getAdapter().getItemCount() == 0);
        // The date field still shows the day that was picked.
        assertEquals(tomorrow.toString(), text(detail, R.id.inverter_date));
    }

    @Test
    public void detailKeepsItsStringsWhenNoneArePicked() throws Exception {
        loginAsAdmin();
        InverterDetailActivity detail = openDetail();
        detail.findViewById(R.id.branch_tv).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        ZqMultiSelectActivity strings = Robolectric.buildActivity(ZqMultiSelectActivity.class, pick).setup().get();
        idle(100);
        strings.findViewById(R.id.sel_all).performClick();               // all were chosen: none now
        strings.findViewById(R.id.done).performClick();
        // An empty choice is handed back, and the screen must keep its three strings and today's
        // table.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(strings).getResultIntent());
        idle(100);
        assertEquals("组串1 +2", text(detail, R.id.branch_tv));
        assertEquals(Arrays.asList("12:00", "9.1/690", "8.7/688", "5.5/676"),
                texts(row((RecyclerView) detail.findViewById(R.id.recycler), 3)));
    }

    /** Picks a day in the detail's date dialog. */
    private static void pickDay(InverterDetailActivity detail, LocalDate day) {
        detail.findViewById(R.id.inverter_date).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    // ---- strings of a station ----

    @Test
    public void stationStringsSortByCurrentAndIndex() throws Exception {
        loginAsAdmin();
        BranchRoadListActivity2 activity = Robolectric.buildActivity(BranchRoadListActivity2.class,
                stationIntent("101", "青山光伏电站")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The station has eleven strings across its boxes and inverters, and row 10 must be laid
        // out before reading.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && row(list, 10) != null);
        assertEquals(Arrays.asList("逆变器/汇流箱", "支路编号", "电流", "强弱指标"), texts(activity.findViewById(R.id.item_root)));
        // The columns are source, string number, current and strength index.
        assertEquals(Arrays.asList("1#汇流箱", "1", "0.2", "1.02"), texts(row(list, 0)));
        assertEquals(Arrays.asList("NB-02", "4", "0.0", "0.0"), texts(row(list, 10)));

        activity.findViewById(R.id.sort1).performClick();                  // current, descending
        idle(100);
        // Descending current puts the 0.1 string ninth and the string carrying nothing last.
        assertEquals(Arrays.asList("1#汇流箱", "3", "0.1", "0.61"), texts(row(list, 9)));
        assertEquals(Arrays.asList("NB-02", "4", "0.0", "0.0"), texts(row(list, 10)));
        activity.findViewById(R.id.sort2).performClick();                  // index, descending
        activity.findViewById(R.id.sort2).performClick();                  // then ascending
        idle(100);
        // The strength index is each row's fourth text; ascending it runs from 0.0 to 1.03.
        List<String> index = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            index.add(texts(row(list, i)).get(3));
        }
        assertEquals(Arrays.asList("0.0", "0.61", "0.88", "0.96", "0.97", "0.98", "0.99", "1.0", "1.01", "1.02", "1.03"), index);
        // NB-02's string 4 has the lowest index, so it comes first.
        assertEquals(Arrays.asList("NB-02", "4"), texts(row(list, 0)).subList(0, 2));
    }

    // ---- the strings of one inverter or combiner box (BranchRoadListActivity) ----

    @Test
    public void branchListChainsInverterBoxAndLatestCurrents() throws Exception {
        loginAsAdmin();
        BranchRoadListActivity activity = Robolectric.buildActivity(BranchRoadListActivity.class,
                stationIntent("101", "青山光伏电站")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // With nothing picked, the screen shows the station's first inverter and that inverter's
        // first box, which has three strings.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && row(list, 2) != null);
        assertEquals("NB-01", text(activity, R.id.inverter_sel));                // the station's first inverter
        assertEquals("1#汇流箱", text(activity, R.id.inverter_sel2));            // and its first box
        // Each row shows the string name, its latest current and the time of that reading.
        assertEquals(Arrays.asList("组串3", "0.10", "18:00"), texts(row(list, 2)));

        activity.findViewById(R.id.inverter_sel2).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        HLXSelectActivity boxes = Robolectric.buildActivity(HLXSelectActivity.class, pick).setup().get();
        RecyclerView boxList = boxes.findViewById(R.id.recycler);
        idle(100);
        row(boxList, 1).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(boxes).getResultIntent());
        // The second box has four strings, so the list grows to four rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && row(list, 3) != null);
        assertEquals("2#汇流箱", text(activity, R.id.inverter_sel2));
        assertEquals(Arrays.asList("组串4", "0.20", "18:00"), texts(row(list, 3)));

        activity.findViewById(R.id.inverter_sel).performClick();
        pick = shadowOf(activity).getNextStartedActivity();
        InverterSelectActivity inverters = Robolectric.buildActivity(InverterSelectActivity.class, pick).setup().get();
        RecyclerView inverterList = inverters.findViewById(R.id.recycler);
        waitUntil(() -> inverterList.getAdapter().getItemCount() == 2 && row(inverterList, 1) != null);
        row(inverterList, 1).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(inverters).getResultIntent());
        waitUntil(() -> "0.00".equals(texts(row(list, 3)).get(1)));               // NB-02's string 4 carries nothing
        assertEquals("NB-02", text(activity, R.id.inverter_sel));
        // NB-02 has no box, so only the inverter selector stays visible.
        assertEquals(View.GONE, activity.findViewById(R.id.inverter_sel2).getVisibility());
    }

    @Test
    public void branchPickerListsTheStationsStringsAndReturns() throws Exception {
        loginAsAdmin();
        BranchSelectActivity activity = Robolectric.buildActivity(BranchSelectActivity.class,
                stationIntent("101", "青山光伏电站")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The picker lists all 11 strings of the station.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && row(list, 3) != null);
        // Rows are named box-string: the first box's string 1 is row 0 and the second box's string
        // 1 is row 3.
        assertEquals(Arrays.asList("1#汇流箱-1"), texts(row(list, 0)).subList(0, 1));
        assertEquals(Arrays.asList("2#汇流箱-1"), texts(row(list, 3)).subList(0, 1));
        row(list, 3).performClick();
        // A single tap returns the choice at once: the picker finishes with RESULT_OK and puts the
        // string's name in "no".
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2#汇流箱-1", shadowOf(activity).getResultIntent().getStringExtra("no"));
    }

    // ---- helpers ----

    private static MainTabActivity openMonitorTab() throws InterruptedException {
        loginAsAdmin();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // layout_2 is the second tab, which is pager page 1; the 200 ms idle lets the page attach
        // its view.
        main.findViewById(R.id.layout_2).performClick();
        idle(200);
        return main;
    }

    private static View monitorView(MainTabActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The test expects getItem(1) to return the fragment the pager already shows, so its view
        // is the live page.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        return page.getView();
    }

    /** The detail screen as InverterListActivity opens it for 1#逆变器 of 青山, once all its calls have answered. */
    private static InverterDetailActivity openDetail() throws InterruptedException {
        // These are the extras the inverter list sends for its row 0.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InverterDetailActivity.class);
        intent.putExtra("station_id", "101");
        intent.putExtra("device_name", "1#逆变器");
        intent.putExtra("device_id", "INV-101-01");
        intent.putExtra("device_num", "NB-01");
        InverterDetailActivity detail = Robolectric.buildActivity(InverterDetailActivity.class, intent).setup().get();
        RecyclerView table = detail.findViewById(R.id.recycler);
        // value1 moving off 0.00 shows the AC readings have loaded, and seven table rows with row
        // 3 laid out show the string readings have.
        waitUntil(() -> !"0.00".equals(text(detail, R.id.value1)) && table.getAdapter().getItemCount() == 7
                && row(table, 3) != null);
        return detail;
    }

    private static Intent stationIntent(String id, String name) {
        // No component is set, because buildActivity takes the class separately and only the
        // extras are read.
        Intent intent = new Intent();
        intent.putExtra("station_id", id);
        intent.putExtra("station_name", name);
        return intent;
    }

    private static void assertStarted(Activity from, Class<?> screen, String stationId, String stationName) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(stationId, next.getStringExtra("station_id"));
        assertEquals(stationName, next.getStringExtra("station_name"));
    }

    private static View row(RecyclerView list, int position) {
        try {
            // A 20 ms idle first runs pending layout before the holder is looked up.
            idle(20);
        } catch (InterruptedException e) {
            // The exception is rethrown unchecked, so row can be called inside waitUntil lambdas.
            throw new RuntimeException(e);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null means the position is not laid out yet, which is what callers' waits test for.
        return holder == null ? null : holder.itemView;
    }

    /** The first two characters of each station card's name, top to bottom. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row must be a station card whose name has at least two characters; the empty
            // row has no name view.
            names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString().substring(0, 2));
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden subtree is skipped whole, but an empty text is kept, so table cells keep their
        // positions.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A tap on a table row: the row reports its press to the header's scroller, which reports the release as a click. */
    private static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // x is 20 px inside the row's left edge and y is its vertical middle, so the touch lands
        // on the row.
        float x = row.getLeft() + 20;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The events go to the list, not the row, so they take the route a real touch would take.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The release comes 50 ms after the press at the same point, so it reads as a tap rather
        // than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
