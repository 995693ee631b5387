/*
 * Drives the home tab, one station's detail screen and the alarm list through Robolectric, with
 * answers from the server that the Backend rule runs. It checks what those screens show and which
 * screens they start. openHomeTab logs in, builds the main activity and waits until the home page
 * has its totals. It also keeps that activity in main, which the alarm test needs in order to read
 * the started intent. The station tests build StationDetailActivity with the same extras a station
 * card sends, and the text and texts helpers read shown strings, so each assertion compares what a
 * user would see.
 */
package cn.com.velnolor.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.idle;
import static stubserver.Backend.loginAsAdmin;
import static stubserver.Backend.waitUntil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.components.XAxis;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.velnolor.module.home.bean.AlarmListBeanData;
import cn.com.velnolor.module.monitor.InverterListActivity;
import cn.com.velnolor.module.monitor.StationDetailActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import stubserver.Backend;

/** The portfolio dashboard, one station's dashboard and the alarms by level against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * JUnit applies this rule around each test, and the tests reach its server as backend.server
     * to edit data, count requests or hold its store.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Only openHomeTab sets this, so a test must call that first before reading started intents
     * through it.
     */
    private MainTabActivity main;

    @Test
    public void portfolioDashboardSumsAllStationsAndSwitchesPeriod() throws Exception {
        // Values are read right after openHomeTab's wait, which covers the station count, the
        // third alarm level and both value fields.
        View home = openHomeTab();
        assertEquals("100.000", text(home, R.id.value1));   // capacity of the three stations
        assertEquals("1.600", text(home, R.id.value2));     // last load, 1600 kW
        // Worked number: 119 900 000 divided by 100 000 000 gives 1.199, kept to three decimals.
        assertEquals("1.199", text(home, R.id.value5));     // 119 900 000 kWh: shown in 亿度
        assertEquals("亿度", text(home, R.id.value5_dw));
        // The three level counts add up to 5, the number of alarms the alarm test later finds in
        // the intent.
        assertEquals("1/2/2", text(home, R.id.warn1) + "/" + text(home, R.id.warn2) + "/" + text(home, R.id.warn3));

        // one bar per label: months and days by position from 1, years by typeDate (from 2 to 15 labels)
        XAxis xAxis = ((CombinedChart) home.findViewById(R.id.chart2)).getXAxis();
        // today is read once, so every expected label count below uses the same date.
        LocalDate today = LocalDate.now();
        // Label 0 reading "1" means the month-period chart has been drawn, since months are
        // labelled from 1.
        waitUntil(() -> "1".equals(xAxis.getValueFormatter().getFormattedValue(0)));
        // In January getMonthValue is 1 and max lifts it to 2; in July the chart has 7 labels.
        assertEquals(Math.max(2, today.getMonthValue()), xAxis.getLabelCount());
        home.findViewById(R.id.year).performClick();
        // The year period shows last year and this year, so label 0 is the year minus 1 and label
        // 1 is the current year.
        waitUntil(() -> String.valueOf(today.getYear() - 1).equals(xAxis.getValueFormatter().getFormattedValue(0)));
        assertEquals(String.valueOf(today.getYear()), xAxis.getValueFormatter().getFormattedValue(1));
        assertEquals(Color.parseColor("#417761"), ((TextView) home.findViewById(R.id.year)).getCurrentTextColor());
        home.findViewById(R.id.day).performClick();
        waitUntil(() -> "1".equals(xAxis.getValueFormatter().getFormattedValue(0)));
        // Days are capped at 15 labels and floored at 2, so the 20th gives 15 and the 1st gives 2.
        assertEquals(Math.max(2, Math.min(today.getDayOfMonth(), 15)), xAxis.getLabelCount());
    }

    @Test
    public void stationDashboardShowsThatStationAndItsRollingAlarms() throws Exception {
        loginAsAdmin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationDetailActivity.class);
        intent.putExtra("station_id", "103");   // as MonitorFragment's card layout3 sends it
        intent.putExtra("station_name", "红石光伏电站");
        // setup drives the activity through create, start and resume before the waits below.
        StationDetailActivity station = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get();
        View root = station.getWindow().getDecorView();
        // The wait covers the station count, the energy total and the visible alarm area, so no
        // assertion reads a half-filled screen.
        waitUntil(() -> "1".equals(text(root, R.id.total_station)) && !text(root, R.id.value5).isEmpty()
                && root.findViewById(R.id.auto_layout).getVisibility() == View.VISIBLE);
        // A further 300 ms lets the rolling alarm list fill its rows before texts walks it.
        idle(300);
        assertEquals("红石光伏电站", text(root, R.id.tv_title));
        // Worked number: 19 600 000 divided by 10 000 gives 1960.000.
        assertEquals("1960.000", text(root, R.id.value5));   // 19 600 000 kWh: below 1亿, so 万度
        assertEquals("万度", text(root, R.id.value5_dw));
        assertEquals(View.GONE, root.findViewById(R.id.warn_layout).getVisibility());
        List<String> rolling = texts(root.findViewById(R.id.auto));
        assertTrue(rolling.toString(), rolling.contains("二类警告") && rolling.contains("机内温度过高")
                && rolling.contains("三类警告") && rolling.contains("通讯中断后恢复"));
        assertFalse(rolling.contains("组串4电流为零"));   // another station's alarm

        root.findViewById(R.id.to_inverter).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen is read once.
        Intent next = shadowOf(station).getNextStartedActivity();
        assertEquals(InverterListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("station_id"));
        // On this screen iv_more acts as the back arrow, and tapping it finishes the activity.
        root.findViewById(R.id.iv_more).performClick();
        assertTrue(station.isFinishing());
    }

    @Test
    public void stationWithoutAlarmsShowsNoWarnInsteadOfRollingList() throws Exception {
        // The station's alarms are removed from the store before the screen is built, so it can
        // only get none for station 103.
        backend.server.store().list("alarms").asList().removeIf(a -> a.getAsJsonObject().get("powerStationId").getAsString().equals("103"));
        loginAsAdmin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationDetailActivity.class);
        intent.putExtra("station_id", "103");
        intent.putExtra("station_name", "红石光伏电站");
        View root = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // Only the alarm area's visibility is awaited; inside it, the no_warn text must replace
        // the rolling list.
        waitUntil(() -> root.findViewById(R.id.auto_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_warn).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.auto).getVisibility());
    }

    /** The back arrow tapped before a station's dashboard has its answers: they arrive after it is gone. */
    @Test
    public void leavingStationDashboardBeforeItsAnswers() throws Exception {
        loginAsAdmin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationDetailActivity.class);
        intent.putExtra("station_id", "103");
        intent.putExtra("station_name", "红石光伏电站");
        // The count is taken before the screen is built, so the wait below counts only this
        // screen's requests.
        int before = backend.server.requestCount();
        synchronized (backend.server.store()) {   // a slow backend: it answers once the screen has closed
            ActivityController<StationDetailActivity> station = Robolectric.buildActivity(StationDetailActivity.class, intent).setup();
            // Two simulated seconds pass on the main looper while the block is still held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // At least five new requests must reach the server before the screen closes, so their
            // answers are still pending when it goes.
            waitUntil(() -> backend.server.requestCount() >= before + 5);
            station.get().findViewById(R.id.iv_more).performClick();
            // The whole teardown runs inside the block, so every pending answer lands on a
            // destroyed activity.
            station.pause().stop().destroy();
        }
        // This lets the late answers be delivered, and the test passes when handling them throws
        // nothing.
        idle(500);
    }

    @Test
    public void alarmTileOpensAlarmListFilteredByLevel() throws Exception {
        View home = openHomeTab();
        home.findViewById(R.id.layout_warn2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmListActivity.class.getName(), intent.getComponent().getClassName());
        // Index 1 selects the second level, counting from 0.
        assertEquals(1, intent.getIntExtra("index", -1));
        // The intent carries all 5 alarms (1+2+2 from the tiles), not only this level's.
        assertEquals(5, ((AlarmListBeanData) intent.getSerializableExtra("alarm_data")).getData().size());

        AlarmListActivity alarms = Robolectric.buildActivity(AlarmListActivity.class, intent).setup().get();
        View list = alarms.findViewById(R.id.recycler);
        idle(100);
        assertTrue(alarms.findViewById(R.id.warn2).isSelected());
        // Each alarm shows three texts: station, device with its message, and time. This level
        // holds two alarms, so there are six texts.
        assertEquals(List.of("青山光伏电站", "汇流箱 1#汇流箱 组串3电流偏低", LocalDate.now() + " 09:15:03",
                "红石光伏电站", "逆变器 1#逆变器 机内温度过高", LocalDate.now().minusDays(1) + " 14:05:22"), texts(list));
        alarms.findViewById(R.id.warn1).performClick();
        idle(100);
        // Level one holds a single alarm, so the list has three texts and the message is the
        // second.
        assertEquals("逆变器 2#逆变器 组串4电流为零", texts(list).get(1));
        assertEquals(3, texts(list).size());
        assertFalse(alarms.findViewById(R.id.warn2).isSelected());
    }

    /** Logs in, opens the main screen and waits until tab 0 (HomeFragment, overview) has its answers. */
    private View openHomeTab() throws Exception {
        loginAsAdmin();
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The test expects getItem(0) to hand back the fragment already shown on tab 0, so its
        // view is the live page.
        View home = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // These four conditions together mean every dashboard answer has arrived.
        waitUntil(() -> "3".equals(text(home, R.id.total_station)) && !text(home, R.id.warn3).equals("0")
                && !text(home, R.id.value2).isEmpty() && !text(home, R.id.value5).isEmpty());
        return home;
    }

    private static String text(View root, int id) {
        // This throws if the id is absent or does not belong to a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The non-empty texts shown inside a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Only a TextView's own visibility is checked, so invisible ViewGroups are still walked
        // and their visible children count.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            String text = ((TextView) view).getText().toString();
            // Empty texts are dropped, so fields with no value yet never appear in the result.
            if (!text.isEmpty()) {
                found.add(text);
            }
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, which gives a depth-first layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
