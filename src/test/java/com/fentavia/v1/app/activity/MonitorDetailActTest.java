/*
 * Tests the valve detail screen. It is reached either from the monitor tab (a pocket row, then one
 * of its valve rows) or by starting it directly with intent extras. firstLabel and startOf are
 * shared helpers, and TrendChartActTest reuses them. firstLabel reads the x-axis label at x = 0.
 * startOf works out the label that a week or month chart should start with, so the tests can wait
 * on the first label to know a reload has finished.
 */
package com.fentavia.v1.app.activity;

import static com.fentavia.v1.app.fragment.MonitorFragmentTest.openTab;
import static com.fentavia.v1.app.fragment.MonitorFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** J31: a valve's detail (电磁阀监测). */
public class MonitorDetailActTest extends AppTestBase {

    /** The x axis label under a chart's first point. */
    public static String firstLabel(BarLineChartBase<?> chart) {
        // While the chart has no data this returns an empty string, so comparing it with a date
        // just stays false until data arrives.
        return chart.getData() == null ? "" : chart.getXAxis().getValueFormatter().getAxisLabel(0f, chart.getXAxis());
    }

    /** "MM-dd" of the first day of this week or month, where those charts start. */
    public static String startOf(String period) {
        // Uses the current date on the same clock as the screen. "week" maps to this week's
        // Monday; any other value maps to the 1st of the month. For example, on a Wednesday the
        // week label is the Monday two days earlier.
        LocalDate today = LocalDate.now();
        return DateTimeFormatter.ofPattern("MM-dd").format(period.equals("week") ? today.with(DayOfWeek.MONDAY) : today.withDayOfMonth(1));
    }

    /** J31: a valve row opens its status, value, today's chart and messages; 周 and 月 reload the chart. */
    @Test
    public void valveRowOpensItsDetail() {
        MainActivity main = openTab("13800000001", "123456");
        // Taps the third pocket row (index 2). The second valve row must read "FM03-2" before it
        // is tapped, so the click hits that pocket's valve and not a row left over from before.
        row(main, R.id.pocketOneRv, 2).performClick();
        await(() -> "FM03-2".equals(text(row(main, R.id.pulseValveOneRv, 1), R.id.snTv)));
        row(main, R.id.pulseValveOneRv, 1).performClick();
        MonitorDetailAct detail = launch(nextStarted());
        View screen = detail.getWindow().getDecorView();
        LineChart chart = detail.findViewById(R.id.chart);
        // Chart data and the first message row both arrive asynchronously, so the test waits for
        // both before reading the screen.
        await(() -> chart.getData() != null && row(screen, R.id.msgRv, 0) != null);

        assertEquals("电磁阀监测", text(screen, R.id.txvTitle));
        assertEquals("3-2#阀", text(screen, R.id.valueTv));
        Spanned status = (Spanned) ((TextView) detail.findViewById(R.id.statusTv)).getText();
        assertEquals("状态：正常", status.toString());
        // Characters 3 to 5 of "状态：正常" are "正常", the span that must be green.
        assertEquals(Color.parseColor("#00FF00"), status.getSpans(3, 5, ForegroundColorSpan.class)[0].getForegroundColor());
        assertTrue(text(screen, R.id.numTv).matches("脉冲宽度：\\d+"));
        assertEquals("脉冲宽度(ms)", text(screen, R.id.chartLabelTv));
        assertEquals("1#除尘器 / 3#气包 / 3-2#阀", text(screen, R.id.bottomTv));
        // The day chart starts at midnight.
        assertEquals("00:00", firstLabel(chart));
        assertEquals("时间(时/分/秒)", text(screen, R.id.timeTypeTv));
        assertEquals("1#除尘器 3#气包 3-2#阀 阀门故障", text(row(screen, R.id.msgRv, 0), R.id.contentTv));

        // Week and month reload the chart. Waiting on the first label confirms that new data has
        // replaced the day series.
        detail.findViewById(R.id.monitorWeekRb).performClick();
        await(() -> startOf("week").equals(firstLabel(chart)));
        assertEquals("日期(天)", text(screen, R.id.timeTypeTv));
        detail.findViewById(R.id.monitorMouthRb).performClick();
        await(() -> startOf("month").equals(firstLabel(chart)));
    }

    /** J31: a reading the server doesn't know gets its message and the chart stays empty (暂无数据). */
    @Test
    public void unknownReadingShowsNoData() {
        loginAs("13800000001", "123456");
        // Starts the screen directly with a collector uid that the server does not know.
        MonitorDetailAct detail = launch(new Intent(RuntimeEnvironment.getApplication(), MonitorDetailAct.class)
                .putExtra("collectorUid", "CJ9999-B1").putExtra("kpiId", "d_vlvact").putExtra("port", "1")
                .putExtra("dataType", "1").putExtra("name", "1-1#阀"));
        // Waits for any toast first and then checks its text, so a failure shows the message that
        // actually appeared.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("数据不存在", ShadowToast.getTextOfLatestToast());
        // The chart is given no data at all.
        assertNull(((LineChart) detail.findViewById(R.id.chart)).getData());
    }
}
