/*
 * Drives the report tab of the main screen under Robolectric against the Backend rule. It checks
 * that the daily table for yesterday loads first, that the month tab reloads with wider rows, and
 * that both the station picker and the date dialog trigger a reload. openReportTab must run first
 * because it sets main and page, which every helper reads. waitLoaded polls through rows(), which
 * lays the recycler out at a fixed size so its rows exist as children. pickStations does not run
 * the picker; it answers the started intent through the activity shadow.
 */
package cn.com.velnolor.module.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.idle;
import static stubserver.Backend.loginAsAdmin;
import static stubserver.Backend.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnevo.common.ui.pullToFresh.MoreRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.MainTabActivity;
import stubserver.Backend;

/** The daily and monthly reports through the report tab of the main screen and the stand-in backend (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * The rule wraps each test; the statically imported loginAsAdmin, idle and waitUntil come from
     * the same Backend class.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Set by openReportTab; it is the activity whose shadow records started pickers and receives
     * their results.
     */
    private MainTabActivity main;
    /**
     * Root view of the fifth pager fragment; it stays null until openReportTab runs, so every
     * helper depends on that call.
     */
    private View page;

    /** Logs in, opens the main screen and its report tab (layout_5). */
    private void openReportTab() throws Exception {
        loginAsAdmin();
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The idle after the tab click lets the fragment create its view, so getView() below does
        // not return null.
        main.findViewById(R.id.layout_5).performClick();
        idle(200);
        ViewPager pager = main.findViewById(R.id.viewpager);
        page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
    }

    /** Waits for the rows and for the refresh to end: the refresh layout ignores a reload asked for before that. */
    private void waitLoaded(BooleanSupplier rowsShown) throws InterruptedException {
        MoreRefreshLayout refresh = page.findViewById(R.id.ly_loading);
        // Both conditions are polled together; rowsShown alone can already hold while a refresh is
        // still running.
        waitUntil(() -> rowsShown.getAsBoolean() && refresh.getState() == RefreshState.None);
    }

    private String label(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Each shown row: the station name, then its value cells. */
    private List<List<String>> rows() {
        RecyclerView recycler = page.findViewById(R.id.recycler);
        // Without an explicit measure and layout the RecyclerView has no child views here, so
        // getChildCount would be 0; only rows that fit in 1080x1600 become children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1600);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            List<String> cells = new ArrayList<>();
            // Cell 0 is the row's own tv; each child of ll_child_root adds one value cell, so a
            // day row gives 15 cells, the name plus 14 values.
            cells.add(((TextView) row.findViewById(R.id.tv)).getText().toString());
            ViewGroup childRoot = row.findViewById(R.id.ll_child_root);
            for (int c = 0; c < childRoot.getChildCount(); c++) {
                cells.add(((TextView) childRoot.getChildAt(c).findViewById(R.id.tv)).getText().toString());
            }
            rows.add(cells);
        }
        return rows;
    }

    private List<String> stationNames() {
        List<String> names = new ArrayList<>();
        for (List<String> row : rows()) {
            // Column 0 of each row is the station name.
            names.add(row.get(0));
        }
        return names;
    }

    @Test
    public void reportTabShowsYesterdayThenThisMonth() throws Exception {
        openReportTab();
        // Computed from the device clock, so the assertion expects the day tab to open on the day
        // before today.
        String yesterday = LocalDate.now().minusDays(1).toString();
        waitLoaded(() -> rows().size() == 3);
        assertEquals(yesterday, label(R.id.inverter_date));
        List<List<String>> day = rows();
        // name + 14 columns: allCap, gridConnectedPower, buyPower, cutsPower, allRadiant, weather, temperature, ...
        assertEquals(Arrays.asList("青山光伏电站", "18.6", "18.2", "0.21", "0", "5.31", "晴", "27", "10.8", "3.64",
                "0", "0", "0", "0", "无"), day.get(0));
        // Index 6 is the weather cell: the name at 0, then allCap, gridConnectedPower, buyPower,
        // cutsPower, allRadiant, weather.
        assertEquals("多云", day.get(1).get(6));
        assertEquals("阴天", day.get(2).get(6));

        page.findViewById(R.id.type2_layout).performClick();
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
        // The size of 17 separates the month row from the 15-cell day rows, so the wait passes
        // only once the month data has replaced the day table.
        waitLoaded(() -> rows().size() == 1 && rows().get(0).size() == 17);
        assertEquals(month, label(R.id.inverter_date));
        // name + 16 columns: gridConnectedPower, accountPower, allCap, dealPower, avgDealPrice, ... comments
        assertEquals(Arrays.asList("青山光伏电站", "346.0", "344.2", "352.1", "80.0", "0.351", "346.0", "4.1", "0",
                "101.3", "212", "0", "0", "0", "2", "无", ""), rows().get(0));
    }

    /** Taps the station label and answers as the picker does; returns the station ids the picker was given. */
    private List<String> pickStations(List<String> ids, List<String> names) {
        page.findViewById(R.id.inverter_sel).performClick();
        // The picker is started without a request for result; getNextStartedActivity takes that
        // intent from the shadow's queue.
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(StationMultiSelectActivity.class.getName(), picker.getComponent().getClassName());
        // Copies the ids the screen handed to the picker before any answer is given; these are the
        // stations chosen so far.
        List<String> given = new ArrayList<>(picker.getStringArrayListExtra("station_ids"));
        Intent chosen = new Intent()
                .putStringArrayListExtra("station_ids", new ArrayList<>(ids))
                .putStringArrayListExtra("station_names", new ArrayList<>(names));
        // Delivers RESULT_OK with the chosen ids and names to main as if the picker had returned
        // them.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, chosen);
        return given;
    }

    @Test
    public void stationAndDateFiltersReload() throws Exception {
        openReportTab();
        waitLoaded(() -> rows().size() == 3);

        // No station is chosen yet, so the picker receives an empty id list.
        assertTrue(pickStations(Arrays.asList("101", "102"), Arrays.asList("青山光伏电站", "白沙光伏电站")).isEmpty());
        waitLoaded(() -> rows().size() == 2);
        // With two stations chosen, the label shows the first name followed by " +1", the count of
        // the others.
        assertEquals("青山光伏电站 +1", label(R.id.inverter_sel));
        assertEquals(Arrays.asList("青山光伏电站", "白沙光伏电站"), stationNames());

        // another day: the stations stay, the rows are that day's
        page.findViewById(R.id.inverter_date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LocalDate twoDaysAgo = LocalDate.now().minusDays(2);
        ((DatePicker) dialog.findViewById(R.id.date_picker))
                .updateDate(twoDaysAgo.getYear(), twoDaysAgo.getMonthValue() - 1, twoDaysAgo.getDayOfMonth());
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The row count stays at 2 on the new day, so the wait keys on a value only that day's
        // first row has in column 2.
        waitLoaded(() -> !rows().isEmpty() && "17.6".equals(rows().get(0).get(2)));
        assertEquals(twoDaysAgo.toString(), label(R.id.inverter_date));
        assertEquals(Arrays.asList("青山光伏电站", "白沙光伏电站"), stationNames());

        // the month tab keeps the stations: this month only 101 reports; last month both do
        page.findViewById(R.id.type2_layout).performClick();
        waitLoaded(() -> rows().size() == 1 && rows().get(0).size() == 17);
        page.findViewById(R.id.inverter_date).performClick();
        dialog = ShadowDialog.getLatestDialog();
        LocalDate lastMonth = LocalDate.now().minusMonths(1);
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(lastMonth.getYear(), lastMonth.getMonthValue() - 1, 1);
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitLoaded(() -> rows().size() == 2);
        assertEquals(lastMonth.format(DateTimeFormatter.ofPattern("yyyy-MM")), label(R.id.inverter_date));
        assertEquals("352.0", rows().get(1).get(1));

        // Both ids chosen earlier are handed to the picker again; the answer narrows the choice to
        // one station.
        assertEquals(Arrays.asList("101", "102"), pickStations(Arrays.asList("102"), Arrays.asList("白沙光伏电站")));
        waitLoaded(() -> rows().size() == 1);
        // With a single station the label is the bare name, with no " +N" suffix.
        assertEquals("白沙光伏电站", label(R.id.inverter_sel));
        assertEquals("白沙光伏电站", rows().get(0).get(0));
    }
}
