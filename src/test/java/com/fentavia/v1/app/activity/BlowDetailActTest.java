/*
 * Drives the blow-analysis screen through the real path to it: the monitor tab's first pocket row
 * opens the trend screen, and that screen's right title opens the analysis. Each activity on the
 * way is kept in a field so the tests can check which ones finish. openBlow returns only once the
 * bar chart has data and the message list has its first row, so the assertions run on drawn server
 * replies. One test checks the axis start for hour, week and month and the bar marker; the other
 * checks that 更多 unwinds both screens to the messages tab.
 */
package com.fentavia.v1.app.activity;

import static com.fentavia.v1.app.activity.MonitorDetailActTest.firstLabel;
import static com.fentavia.v1.app.activity.MonitorDetailActTest.startOf;
import static com.fentavia.v1.app.activity.TrendChartActTest.tapMarker;
import static com.fentavia.v1.app.fragment.MonitorFragmentTest.openTab;
import static com.fentavia.v1.app.fragment.MonitorFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;

/** J33, J34c: blow analysis (喷吹分析), opened from a pocket's trend (气包趋势查询). */
public class BlowDetailActTest extends AppTestBase {

    /**
     * Kept so the 更多 test can check that the main screen switched to its messages tab once the two
     * screens above it finish.
     */
    private MainActivity main;
    private TrendChartAct trend;
    private BlowDetailAct blow;

    /** Monitor tab → first pocket's trend icon → 喷吹分析. */
    private BarChart openBlow() {
        main = openTab("13800000001", "123456");
        row(main, R.id.pocketOneRv, 0).findViewById(R.id.backupIv).performClick();
        trend = launch(nextStarted());
        View screen = trend.getWindow().getDecorView();
        assertEquals("气包趋势查询", text(screen, R.id.txvTitle));
        assertEquals("1#气包", text(screen, R.id.titleTv));
        assertEquals("气包压力(kPa)", text(screen, R.id.firstTitleTv));
        assertEquals("喷吹分析", text(screen, R.id.rightTitle));
        trend.findViewById(R.id.rightTitle).performClick();
        blow = launch(nextStarted());
        BarChart chart = blow.findViewById(R.id.mBarChart);
        // Both conditions are needed because the chart and the message list fill separately, and
        // reading either one too early would fail the checks.
        await(() -> chart.getData() != null && row(blow, R.id.msgRv, 0) != null);
        return chart;
    }

    /** J33: the pocket's blow counts by hour today, by day this week or month, a bar's marker, and its messages. */
    @Test
    public void showsBlowCountsAndMessages() throws Exception {
        BarChart chart = openBlow();
        View screen = blow.getWindow().getDecorView();
        assertEquals("喷吹分析", text(screen, R.id.txvTitle));
        assertEquals("1#除尘器 1#气包", text(screen, R.id.titleTv));
        assertEquals("00:00", firstLabel(chart));
        // The pattern fixes only the hour format and the count label, so any hour and count the
        // server data yields will pass.
        assertTrue(tapMarker(chart).matches("\\d\\d:00\\|次数：\\d+\\|"));
        View message = row(screen, R.id.msgRv, 0);
        assertEquals("1#除尘器 1#气包 1-4#阀 阀门故障", text(message, R.id.contentTv));
        assertFalse(message.findViewById(R.id.timeTv).isShown());

        blow.findViewById(R.id.monitorWeekRb).performClick();
        // Week and month views label bars by day, so the first label must equal the start of that
        // period as startOf gives it.
        await(() -> startOf("week").equals(firstLabel(chart)));
        blow.findViewById(R.id.monitorMouthRb).performClick();
        await(() -> startOf("month").equals(firstLabel(chart)));
    }

    /** J34c: 更多 closes the analysis and the trend and shows the messages tab. */
    @Test
    public void moreShowsTheMessagesTab() {
        openBlow();
        blow.findViewById(R.id.moreTv).performClick();
        assertTrue(blow.isFinishing());
        assertTrue(trend.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.messageTab)).isChecked());
        await(() -> main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
    }
}
