/*
 * Drives the equipment tab of MainTabActivity through Robolectric against the Backend rule's
 * store: the device ledger table and its filters, one device's five record tabs, the spare-part
 * cards with search, paging and stock movements, and the station picker. Each test logs in and
 * opens the tab with openEquipmentTab, which saves the tab's root view in eq, because other tabs
 * use the same view ids. Several tests first grow or reorder a store collection, then wait on what
 * the screen shows. rows, cards and names flatten table rows or cards into pipe-joined strings for
 * these checks.
 */
package cn.com.velnolor.module.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.findList;
import static stubserver.Backend.idle;
import static stubserver.Backend.loginAsAdmin;
import static stubserver.Backend.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.velnolor.module.equipment.bean.EqBean;
import cn.com.velnolor.module.report.StationMultiSelectActivity;
import stubserver.Backend;

/** The device ledger, one device's records and the spare parts against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")   // tall enough for all spare part cards
public class EquipmentJobsTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own Backend and store and
     * may change it freely.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void ledgerListsDevicesAndOpensOne() throws Exception {
        MainTabActivity main = openEquipmentTab();
        RecyclerView list = eq.findViewById(R.id.recycler);
        // The store seeds six devices; the first two rows are checked cell by cell.
        waitUntil(() -> rows(list).size() == 6);
        assertEquals("1#逆变器|青山光伏电站|逆变器|HW2301001|SUN2000-100KTL|正常", rows(list).get(0));
        assertEquals("2#逆变器|青山光伏电站|逆变器|HW2301002|SUN2000-100KTL|缺陷运行", rows(list).get(1));

        // The row is tapped with touch events sent to the list rather than performClick on the row
        // view.
        tapRow(list, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EqDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is "2#逆变器", and the started intent carries its EqBean, whose device number is
        // QS-NB-02.
        assertEquals("QS-NB-02", ((EqBean) next.getSerializableExtra("item")).getDeviceNo());
    }

    @Test
    public void detailShowsTheDevicesRecordsInFiveTabs() throws Exception {
        // The extra is built by device(), which adds the model relation the ledger's own answer
        // would carry.
        Intent intent = new Intent().putExtra("item", device("D1002"));
        intent.setClassName("cn.com.aienglish.aienglish", EqDetailActivity.class.getName());
        // The session must exist before the activity is built, because its record lists are
        // requested at setup.
        loginAsAdmin();
        EqDetailActivity detail = Robolectric.buildActivity(EqDetailActivity.class, intent).setup().get();
        assertEquals("QS-NB-02", ((TextView) detail.findViewById(R.id.txt_title_bar_title)).getText().toString());

        ViewPager pager = detail.findViewById(R.id.view_pager);
        // The first child of ly_tab holds the tab TextViews in the same order as the pager's
        // pages.
        LinearLayout tabs = (LinearLayout) ((ViewGroup) detail.findViewById(R.id.ly_tab)).getChildAt(0);
        // Each expected row uses day() offsets from the current date rather than fixed dates.
        String[] expected = {
                "青山光伏电站|IGBT模块|BJ-0001|FF450R12ME4|电气备件|英飞凌|6|个|1号库房A架|" + day(-60) + "|2年",
                "JX-101-0001|逆变器|SUN2000-100KTL|更换2#逆变器IGBT模块|故障检修|" + day(-5) + "|" + day(-4) + "|逾期完成|张敏|王磊",
                "JD-101-0002|逆变器红外测温|热工监督|" + day(-3) + "|" + day(1) + "|进行中",
                "青山光伏电站|SUN2000-100KTL|华为|二类缺陷|巡检发现|待处理|组串4无电流，疑似MC4接头松脱|王磊|张敏",
                day(-6) + "|2#逆变器|故障|IGBT模块击穿|更换模块|逆变器|SUN2000-100KTL"};
        String[] titles = {"备件信息", "检修记录", "监督记录", "缺陷记录", "异动记录"};
        // Each pass clicks tab i, then reads page i's list and waits for its single row, so each
        // record type is checked after its own load.
        for (int i = 0; i < 5; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            tab.performClick();
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            RecyclerView list = page.findViewById(R.id.recycler);
            waitUntil(() -> rows(list).size() == 1);
            assertEquals(expected[i], rows(list).get(0));
        }
    }

    @Test
    public void sparePartsSearchAndStockMovements() throws Exception {
        // 99 movements of another part come first, so IGBT模块's own are on page 2
        JsonArray movements = backend.server.store().list("stockMovements");
        // The copy keeps the seeded movements while the array the store returned is emptied and
        // refilled in place.
        JsonArray seeded = movements.deepCopy();
        while (movements.size() > 0) movements.remove(0);
        // Index 3 of the seeded list is the movement copied 99 times; the seeded movements,
        // IGBT模块's among them, follow the copies.
        for (int i = 0; i < 99; i++) movements.add(seeded.get(3));
        movements.addAll(seeded);
        MainTabActivity main = openEquipmentTab();
        RecyclerView list = eq.findViewById(R.id.recycler);
        MoreRefreshLayout loading = eq.findViewById(R.id.ly_loading);
        // the ledger has loaded and its refresh ended (the refresh layout ignores a reload asked for before that)
        waitUntil(() -> list.getAdapter() != null && loading.getState() == RefreshState.None);
        // type2_layout switches the same recycler from the device table to spare-part cards.
        eq.findViewById(R.id.type2_layout).performClick();
        // cards returns an empty list while table rows are still shown, so this wait also covers
        // the switch; three spares are seeded.
        waitUntil(() -> cards(list).size() == 3);
        // Card 2 checks the "label：value" text of each info field as well as the name and station.
        assertEquals("散热风扇|电站：白沙光伏电站|备件编号：BJ-0003|生产厂商：阳光电源|库存：8|备件型号：逆变器|规格型号：FAN-120|单位：台",
                cards(list).get(2));

        EditText search = eq.findViewById(R.id.search_ed);
        // After setting the search text the test only idles 50 ms and waits on no request before
        // reading the names.
        search.setText("15A");          // model
        idle(50);
        assertEquals(Arrays.asList("直流熔丝"), names(list));
        // Clearing the search brings all three cards back.
        search.setText("");
        idle(50);
        assertEquals(3, cards(list).size());

        // The first card is IGBT模块, so its detail screen opens with stock 6.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SpareDetailActivity.class.getName(), next.getComponent().getClassName());
        SpareDetailActivity detail = Robolectric.buildActivity(SpareDetailActivity.class, next).setup().get();
        assertEquals("IGBT模块", ((TextView) detail.findViewById(R.id.txt_title_bar_title)).getText().toString());
        assertEquals("库存：6", ((TextView) detail.findViewById(R.id.info3)).getText().toString());
        RecyclerView moves = detail.findViewById(R.id.recycler);
        // Exactly two rows means the detail found IGBT模块's own movements after the 99 copies that
        // come first.
        waitUntil(() -> rows(moves).size() == 2);
        assertEquals(Arrays.asList("青山光伏电站|入库|8|" + day(-60) + " 09:30:00", "青山光伏电站|出库|2|" + day(-5) + " 14:10:00"),
                rows(moves));

        // Station 白沙 through the spare tab's own picker.
        eq.findViewById(R.id.station2).performClick();
        // station2 is the spare tab's own station control, separate from the ledger's station
        // control.
        Intent pickIntent = shadowOf(main).getNextStartedActivity();
        StationMultiSelectActivity picker = Robolectric.buildActivity(StationMultiSelectActivity.class, pickIntent).setup().get();
        RecyclerView stations = picker.findViewById(R.id.recycler);
        // Four rows: 全部电站 and three stations; child 2 is 白沙光伏电站.
        waitUntil(() -> stations.getChildCount() == 4);
        stations.getChildAt(2).performClick();
        picker.findViewById(R.id.done).performClick();
        // The picker's result intent is delivered to MainTabActivity as if the picker had
        // returned, which reloads the spare list for that station.
        shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Only 散热风扇 is stocked at 白沙, so it is the one card left.
        waitUntil(() -> names(list).equals(Arrays.asList("散热风扇")));
    }

    /** Type and level pickers and the station picker narrow the ledger; "全部" lifts a filter again. */
    @Test
    public void ledgerFilters() throws Exception {
        MainTabActivity main = openEquipmentTab();
        RecyclerView list = eq.findViewById(R.id.recycler);
        waitUntil(() -> rows(list).size() == 6);

        // Filtering by type 逆变器 takes the six devices down to four.
        pick(main, R.id.type, "逆变器");
        waitUntil(() -> rows(list).size() == 4);
        pick(main, R.id.level, "二级");
        // Adding level 二级 leaves one inverter, at 红石光伏电站.
        waitUntil(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).startsWith("1#逆变器|红石光伏电站|"));
        // "全部" lifts only the level filter; the type label still reads 逆变器 and four rows return.
        pick(main, R.id.level, "全部");
        waitUntil(() -> rows(list).size() == 4);
        assertEquals("逆变器", ((TextView) eq.findViewById(R.id.type)).getText().toString());

        // Station 白沙 through the real single-choice picker.
        eq.findViewById(R.id.station).performClick();
        Intent pickIntent = shadowOf(main).getNextStartedActivity();
        // The default of 1 makes the check fail if the extra is missing; 0 asks the picker for
        // single choice.
        assertEquals(0, pickIntent.getIntExtra("multi", 1));
        StationMultiSelectActivity picker = Robolectric.buildActivity(StationMultiSelectActivity.class, pickIntent).setup().get();
        RecyclerView stations = picker.findViewById(R.id.recycler);
        waitUntil(() -> stations.getChildCount() == 4);   // 全部电站 + three
        stations.getChildAt(2).performClick();
        picker.findViewById(R.id.done).performClick();
        shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitUntil(() -> rows(list).size() == 1);
        // The station choice narrows the four inverters to the one at 白沙, and the station label
        // shows its name.
        assertEquals("1#逆变器|白沙光伏电站|逆变器|SG2207045|SG3125HV|正常", rows(list).get(0));
        assertEquals("白沙光伏电站", ((TextView) eq.findViewById(R.id.station)).getText().toString());
    }

    /** The spare list loads 100 a page: load-more appends page 2 and stops, refresh starts again at page 1. */
    @Test
    public void sparePagingAndSearchOverLoadedPages() throws Exception {
        JsonArray spares = backend.server.store().list("spareParts");
        JsonObject template = spares.get(0).getAsJsonObject();
        // 102 copies of the first spare with ids X1 to X102 and names 接线端子1 to 接线端子102; with the
        // three seeded spares this makes 105.
        for (int i = 1; i <= 102; i++) {
            JsonObject spare = template.deepCopy();
            spare.addProperty("id", "X" + i);
            spare.addProperty("name", "接线端子" + i);
            spares.add(spare);
        }
        MainTabActivity main = openEquipmentTab();
        RecyclerView list = eq.findViewById(R.id.recycler);
        MoreRefreshLayout refresh = eq.findViewById(R.id.ly_loading);
        // the ledger has loaded and its refresh ended (the refresh layout ignores a reload asked for before that)
        waitUntil(() -> list.getAdapter() != null && refresh.getState() == RefreshState.None);
        eq.findViewById(R.id.type2_layout).performClick();
        // The first page holds 100 of the 105 spares.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 100);

        waitUntil(() -> refresh.getState() == RefreshState.None);
        // autoLoadMore returns true only when it starts a load.
        assertTrue(refresh.autoLoadMore());
        // Page 2 brings the remaining 5, giving 105 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 105 && refresh.getState() == RefreshState.None);
        int sent = backend.server.requestCount();
        assertFalse(refresh.autoLoadMore());            // a short page: no more data
        idle(100);
        // The request count is unchanged after 100 ms, so no request followed the refused
        // load-more.
        assertEquals(sent, backend.server.requestCount());

        EditText search = eq.findViewById(R.id.search_ed);
        // The search matches 4 spares, three of which arrived only with page 2.
        search.setText("接线端子10");     // 10 and 100..102: the last three came with page 2
        idle(50);
        assertEquals(4, list.getAdapter().getItemCount());
        search.setText("");
        idle(50);

        int before = backend.server.requestCount();
        assertTrue(refresh.autoRefresh());
        // The refresh is complete once two more requests have been counted and the layout is idle
        // again.
        waitUntil(() -> backend.server.requestCount() == before + 2 && refresh.getState() == RefreshState.None);
        // After the refresh only page 1 is shown again, so the count drops from 105 back to 100.
        assertEquals(100, list.getAdapter().getItemCount());
    }

    /** The ledger asks for 999 a page: 106 devices are all of them, and a pull-up keeps them shown. */
    @Test
    public void ledgerLoadMoreKeepsTheDevices() throws Exception {
        JsonArray devices = backend.server.store().list("devices");
        // 100 copies of the first device plus the six seeded make 106 devices, which fit in one
        // 999-row page.
        for (int i = 1; i <= 100; i++) {
            JsonObject device = devices.get(0).getAsJsonObject().deepCopy();
            device.addProperty("id", "X" + i);
            devices.add(device);
        }
        openEquipmentTab();
        RecyclerView list = eq.findViewById(R.id.recycler);
        MoreRefreshLayout refresh = eq.findViewById(R.id.ly_loading);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 106
                && refresh.getState() == RefreshState.None);
        // The pull-up's return value is not checked; the test only needs the 106 rows still shown
        // after it.
        refresh.autoLoadMore();
        idle(500);
        // 500 ms gives any reload time to land before the count is checked.
        assertEquals(106, list.getAdapter().getItemCount());
    }

    /** The single-choice station picker: Done before any row is tapped closes it without a result. */
    @Test
    public void stationPickerDoneWithoutATap() throws Exception {
        MainTabActivity main = openEquipmentTab();
        eq.findViewById(R.id.station).performClick();
        StationMultiSelectActivity picker = Robolectric.buildActivity(StationMultiSelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView stations = picker.findViewById(R.id.recycler);
        // The wait makes sure the station rows have loaded before Done is pressed.
        waitUntil(() -> stations.getChildCount() == 4);
        picker.findViewById(R.id.done).performClick();
        assertTrue(picker.isFinishing());
        // Done with no row picked finishes the picker without setting any result intent.
        assertNull(shadowOf(picker).getResultIntent());
    }

    // ---------------------------------------------------------------------------------------

    /** The equipment tab's view (the other tabs hold views with the same ids). */
    private View eq;

    /**
     * Logs in, builds the main screen, taps the fourth tab button layout_4 and keeps page 3's view
     * in eq; every other helper and test reads views through eq, so this must run first.
     */
    private MainTabActivity openEquipmentTab() throws Exception {
        loginAsAdmin();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.layout_4).performClick();
        // 100 ms lets the switch to the tab and the fragment's view creation finish before its
        // view is read.
        idle(100);
        ViewPager pager = main.findViewById(R.id.viewpager);
        eq = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        return main;
    }

    /** Taps the type or level filter and picks the option with this text in its dialog. */
    private void pick(MainTabActivity main, int filterId, String option) throws Exception {
        // The filter's click opens a dialog; its ListView is found and the row whose item equals
        // the option text is clicked.
        eq.findViewById(filterId).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView options = findList(dialog);
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) {
                options.performItemClick(null, i, i);
            }
        }
        // Confirming applies the choice; the 50 ms idle lets the list's reload begin.
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle(50);
    }

    /** A tap on a table row: down and up on the list, as a finger gives them. */
    private static void tapRow(RecyclerView list, int index) throws Exception {
        // The tap lands 10 px in from the row's left edge and halfway down it, so it is hit-tested
        // to this row.
        View row = list.getChildAt(index);
        float x = row.getLeft() + 10;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share one point and are 50 ms apart, so the list sees a tap rather than a
        // scroll or long press.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(50);
    }

    /** Table rows as "first cell|cell|cell…" (a hidden first cell is left out). */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView first = row.findViewById(R.id.tv);
            // A visible first cell opens the string, for example "1#逆变器|", and a hidden one adds
            // nothing.
            StringBuilder text = new StringBuilder(first.getVisibility() == View.VISIBLE ? first.getText() + "|" : "");
            ViewGroup cells = row.findViewById(R.id.ll_child_root);
            for (int c = 0; c < cells.getChildCount(); c++) {
                text.append(((TextView) cells.getChildAt(c).findViewById(R.id.tv)).getText()).append('|');
            }
            // The trailing '|' after the last cell is dropped.
            rows.add(text.substring(0, text.length() - 1));
        }
        return rows;
    }

    /** Spare part cards as "name|station|info1…info6". */
    private static List<String> cards(RecyclerView list) {
        List<String> cards = new ArrayList<>();
        // Eight fields per card, in the order of the "name|station|info1…info6" strings the tests
        // compare.
        int[] ids = {R.id.name, R.id.station, R.id.info1, R.id.info2, R.id.info3, R.id.info4, R.id.info5, R.id.info6};
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            for (int id : ids) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view == null) {
                    return new ArrayList<>();   // the device table is still shown
                }
                // The '|' goes only between fields, so a card string has no leading or trailing
                // separator.
                text.append(text.length() == 0 ? "" : "|").append(view.getText());
            }
            cards.add(text.toString());
        }
        return cards;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (String card : cards(list)) {
            // A card's name is everything before its first '|'.
            names.add(card.substring(0, card.indexOf('|')));
        }
        return names;
    }

    /** A ledger record as the ledger answers it (with its model), as EqBean. */
    private EqBean device(String id) {
        // The record is copied so adding the model relation does not change the device in the
        // store.
        JsonObject device = backend.server.store().find("devices", "id", id).deepCopy();
        JsonObject relation = new JsonObject();
        relation.addProperty("deviceModel", "SUN2000-100KTL");
        device.add("assetsDeviceModelRelation", relation);
        // Gson maps the edited JSON onto EqBean, the type the ledger passes to the detail screen.
        return new Gson().fromJson(device, EqBean.class);
    }

    private static String day(int offset) {
        // LocalDate.toString gives the ISO year-month-day form used in the expected rows.
        return java.time.LocalDate.now().plusDays(offset).toString();
    }
}
