/*
 * Tests the catcher trend screen opened from the monitor tab's trend icon. It has two line charts,
 * each with its own day, week and month buttons, and a marker on tap. tapMarker draws the chart
 * into an offscreen bitmap, sends a tap at its centre, draws again and reads the marker's three
 * texts through Chart's private mMarker field. The week and month waits reuse firstLabel and
 * startOf from MonitorDetailActTest.
 */
package com.fentavia.v1.app.activity;

import static com.fentavia.v1.app.activity.MonitorDetailActTest.firstLabel;
import static com.fentavia.v1.app.activity.MonitorDetailActTest.startOf;
import static com.fentavia.v1.app.fragment.MonitorFragmentTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;

/** J32: trends of a catcher (除尘器监测). The pocket trend is run on the way to BlowDetailActTest. */
public class TrendChartActTest extends AppTestBase {

    /** Taps the middle of a chart and returns what its marker then shows: name, value, time. */
    public static String tapMarker(Chart<?> chart) throws Exception {
        // The chart must already be laid out, because a zero width or height makes createBitmap
        // throw. This first draw renders the chart before the touch is dispatched.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        long t = SystemClock.uptimeMillis();
        float x = chart.getWidth() / 2f, y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, so the pair counts as a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The chart refreshes its marker's contents for the highlighted entry while drawing, so a
        // second draw is needed after the tap.
        chart.draw(canvas);
        Field marker = Chart.class.getDeclaredField("mMarker");
        marker.setAccessible(true);
        // The app's marker is a View, so its text views can be looked up by id.
        View m = (View) marker.get(chart);
        // The three texts are joined with "|" so that one regex can check name, value and time
        // together.
        return text(m, R.id.markerNameTv) + "|" + text(m, R.id.markerValueTv) + "|" + text(m, R.id.markerTimeTv);
    }

    /** J32: the trend icon opens the catcher's first two readings; 日/周/月 reload each chart; a tapped point shows its marker. */
    @Test
    public void catcherTrendShowsTwoReadings() throws Exception {
        MainActivity main = openTab("13800000001", "123456");
        main.findViewById(R.id.catcherMonitorIv).performClick();
        TrendChartAct trend = launch(nextStarted());
        View screen = trend.getWindow().getDecorView();
        LineChart first = trend.findViewById(R.id.chart1), second = trend.findViewById(R.id.chart2);
        // Both charts load asynchronously, so the test waits until both have data.
        await(() -> first.getData() != null && second.getData() != null);

        assertEquals("除尘器监测", text(screen, R.id.txvTitle));
        assertFalse(trend.findViewById(R.id.rightTitle).isShown());
        assertEquals("1#除尘器", text(screen, R.id.titleTv));
        assertEquals("进出口压差(Pa)", text(screen, R.id.firstTitleTv));
        assertEquals("出口温度(℃)", text(screen, R.id.secondTitleTv));
        assertEquals("00:00", firstLabel(first));
        assertEquals("时间(时/分/秒)", text(screen, R.id.firstUnitTv));
        // The marker must show the name, an integer value in Pa, and today's date with a time.
        assertTrue(tapMarker(first).matches("进出口压差\\|\\d+Pa\\|" + LocalDate.now() + " \\d\\d:\\d\\d:\\d\\d"));

        // Switching the first chart to week leaves the second on its day series, which still
        // starts at "00:00".
        trend.findViewById(R.id.firstWeekRb).performClick();
        await(() -> startOf("week").equals(firstLabel(first)));
        assertEquals("日期(天)", text(screen, R.id.firstUnitTv));
        assertEquals("00:00", firstLabel(second));
        // The second chart's own month button reloads only that chart and changes its unit label.
        trend.findViewById(R.id.secondMonthRb).performClick();
        await(() -> startOf("month").equals(firstLabel(second)));
        assertEquals("日期(天)", text(screen, R.id.secondUnitTv));
    }
}
