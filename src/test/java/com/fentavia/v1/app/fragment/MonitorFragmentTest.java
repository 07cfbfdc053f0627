package com.fentavia.v1.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.XCApplication;
import com.fentavia.v1.app.activity.MainActivity;
import com.fentavia.v1.app.activity.MessageDetailAct;
import com.fentavia.v1.app.adapter.PulseValveAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J28–J30, J25b, J34a–b: the monitor tab (实时监测). Its helpers also serve the screens it opens. */
public class MonitorFragmentTest extends AppTestBase {

    private static final String ONE = "13800000001", ONE_PWD = "123456";
    private MainActivity main;

    /** Logs in, lets the home tab load as a user would see it, then opens the monitor tab. */
    public static MainActivity openTab(String phone, String password) {
        loginAs(phone, password);
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewGroup overview = main.findViewById(R.id.overviewStatusView);
        await(() -> !XCApplication.get().getCatcherId().isEmpty() || overview.getChildCount() > 0);
        main.findViewById(R.id.monitorTab).performClick();
        await(() -> row(main, R.id.pulseValveOneRv, 0) != null && row(main, R.id.msgRecyclerView, 0) != null
                && row(main, R.id.dirtCatcherRv, 0) != null);
        return main;
    }

    /** The shown row at a position of a list (in an activity's or a view's tree), or null. */
    public static View row(Object in, int list, int position) {
        View parent = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        RecyclerView.ViewHolder holder = ((RecyclerView) parent.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The monitor tab's view (the home tab has some of the same ids). */
    private View tab() {
        return main.getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    private String text(int id) {
        return text(tab(), id);
    }

    /** Texts of a legend or of a row's values. */
    private static List<String> texts(View group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) group).getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private View row(int list, int position) {
        return row(tab(), list, position);
    }

    private int rows(int list) {
        return ((RecyclerView) tab().findViewById(list)).getAdapter().getItemCount();
    }

    private static boolean checked(View pocket) {
        return pocket.getBackground() instanceof GradientDrawable;
    }

    /** The values a pocket or valve row shows (a valve's: "value | time"). */
    private List<String> values(int list, int position) {
        return texts(row(list, position).findViewById(R.id.pocketDataView));
    }

    private String valveValue(int position) {
        return values(R.id.pulseValveOneRv, position).get(0);
    }

    private static List<NumberPicker> wheels(Dialog picker) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        return wheels;
    }

    /** Turns a wheel one row on, as a swipe would, and lets its scroll run. */
    private static void turn(Dialog picker, NumberPicker wheel) {
        int to = wheel.getValue() + 1;
        wheel.getAccessibilityNodeProvider().performAction(View.NO_ID, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        View window = picker.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        await(() -> {
            window.draw(new Canvas(bitmap));
            return wheel.getValue() == to;
        });
    }

    private static Dialog shownPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        await(() -> wheels(picker).get(0).getHeight() > 0);
        return picker;
    }

    private static void submit(Dialog picker) {
        ArrayList<View> buttons = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    /** J28: the first catcher with status, readings, both pocket rows, the first pocket's valves and messages; or the one handed in. */
    @Test
    public void showsFirstCatcherOrTheOneHandedIn() {
        main = openTab(ONE, ONE_PWD);
        assertEquals("1#除尘器", text(R.id.dirtCatcherTv));
        Spanned status = (Spanned) ((TextView) tab().findViewById(R.id.statusTv)).getText();
        assertEquals("预警\n状态", status.toString());
        assertEquals(Color.parseColor("#FFFF00"), status.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        assertTrue(text(row(R.id.dirtCatcherRv, 0), R.id.valueTv).matches("\\d+Pa"));
        assertEquals("气包\t(10)", text(R.id.pocketNumTv));
        assertEquals(List.of("气包压力(kPa)", "管道压力(MPa)"), texts(tab().findViewById(R.id.pocketTypeView)));
        assertEquals(List.of("正常(6)", "提示(1)", "预警(1)", "报警(1)", "离线(1)"), texts(tab().findViewById(R.id.pocketColorView)));
        assertEquals(5, rows(R.id.pocketOneRv));
        assertEquals(5, rows(R.id.pocketTwoRv));
        assertEquals("QB06", text(row(R.id.pocketTwoRv, 0), R.id.snTv));
        assertTrue(checked(row(R.id.pocketOneRv, 0)));
        assertFalse(checked(row(R.id.pocketOneRv, 1)));
        assertEquals("FM01-1", text(row(R.id.pulseValveOneRv, 0), R.id.snTv));
        assertEquals(5, rows(R.id.msgRecyclerView));
        assertEquals("1#除尘器 3#气包 3-2#阀 阀门故障", text(row(R.id.msgRecyclerView, 0), R.id.contentTv));

        // A catcher card on the home tab hands its id over like this.
        main.setPositionChecked(1, "c2");
        await(() -> "2#除尘器".equals(text(R.id.dirtCatcherTv)) && "脉冲阀\t(3)".equals(text(R.id.pulseValveNumTv)));
        assertEquals("气包\t(4)", text(R.id.pocketNumTv));
        assertEquals(4, rows(R.id.pocketOneRv));
        assertEquals(View.GONE, tab().findViewById(R.id.pocketTwoRv).getVisibility());
        assertEquals("正常\n状态", text(R.id.statusTv));
    }

    /** J29: the supplier account picks a customer, then one of its catchers, which loads. */
    @Test
    public void pickerChoosesCustomerThenCatcher() {
        main = openTab("13800000002", "654321");
        assertEquals("华北钢铁有限公司\n1#除尘器", text(R.id.dirtCatcherTv));
        tab().findViewById(R.id.dirtCatcherTv).performClick();
        Dialog picker = shownPicker();
        List<NumberPicker> wheels = wheels(picker);
        assertEquals(List.of("华北钢铁有限公司", "东方水泥集团", "南方电力股份有限公司"), Arrays.asList(wheels.get(0).getDisplayedValues()));
        assertEquals(List.of("1#除尘器", "2#除尘器"), Arrays.asList(wheels.get(1).getDisplayedValues()));
        turn(picker, wheels.get(0));
        assertEquals(List.of("窑尾除尘器"), Arrays.asList(wheels.get(1).getDisplayedValues()));
        submit(picker);
        // 6 pockets: 4 in the first row, 2 in the second.
        await(() -> "东方水泥集团\n窑尾除尘器".equals(text(R.id.dirtCatcherTv)) && rows(R.id.pocketTwoRv) == 2);
        assertEquals(4, rows(R.id.pocketOneRv));
        assertEquals("u2", main.getCatcherEntity().getCustomerID());
    }

    /** J29: the single-customer account picks from its catchers alone. */
    @Test
    public void singleCustomerPicksFromCatchers() {
        main = openTab(ONE, ONE_PWD);
        tab().findViewById(R.id.dirtCatcherTv).performClick();
        Dialog picker = shownPicker();
        List<NumberPicker> wheels = wheels(picker);
        assertEquals(List.of("1#除尘器", "2#除尘器"), Arrays.asList(wheels.get(0).getDisplayedValues()));
        assertFalse(wheels.get(1).isShown());
        turn(picker, wheels.get(0));
        submit(picker);
        await(() -> "2#除尘器".equals(text(R.id.dirtCatcherTv)) && rows(R.id.pocketOneRv) == 4);
    }

    /** J30: a pocket row is checked and loads its pulse valves: count, legends, rows with images, blows and last value. */
    @Test
    public void pocketRowLoadsItsValves() {
        main = openTab(ONE, ONE_PWD);
        row(R.id.pocketTwoRv, 1).performClick();
        await(() -> "FM07-1".equals(text(row(R.id.pulseValveOneRv, 0), R.id.snTv)));
        assertTrue(checked(row(R.id.pocketTwoRv, 1)));
        assertFalse(checked(row(R.id.pocketOneRv, 0)));
        assertEquals("脉冲阀\t(4)", text(R.id.pulseValveNumTv));
        assertEquals(List.of("脉冲宽度(ms)", "喷吹次数(次)", "监测时间"), texts(tab().findViewById(R.id.pulseValveTypeView)));
        assertEquals(List.of("正常(4)", "提示(0)", "预警(0)", "报警(0)", "离线(0)"), texts(tab().findViewById(R.id.pulseValveColorView)));
        View valve = row(R.id.pulseValveOneRv, 0);
        assertTrue(valve.getHeight() > 0);
        assertTrue(text(valve, R.id.numTv).matches("\\d+"));
        assertTrue(valveValue(0).matches("\\d+ \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        await(() -> ((ImageView) valve.findViewById(R.id.valueIv1)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) valve.findViewById(R.id.valueIv2)).getDrawable() instanceof BitmapDrawable);

        // A recycled row bound to a valve without readings shows no count or icon of the row before.
        RecyclerView valves = tab().findViewById(R.id.pulseValveOneRv);
        ((PulseValveAdapter) valves.getAdapter()).getDataSource().get(1).getDetectionDataList().clear();
        TextView count = HomeNewFragmentTest.rebound(valves).findViewById(R.id.numTv);
        assertEquals("", count.getText().toString());
        assertNull(count.getCompoundDrawables()[0]);
    }

    /** J25b: readings for the catcher, a pocket, a box and valves change the matching rows and legends. */
    @Test
    public void liveReadingsChangeTheRows() throws Exception {
        main = openTab(ONE, ONE_PWD);
        postReadingUntil("{'deviceType':'catcher','deviceId':'c1','deviceValue':[{'targetId':'k1','value':'999'},{'targetId':'k2','value':'66.6'}]}",
                () -> "999Pa".equals(text(row(R.id.dirtCatcherRv, 0), R.id.valueTv)));
        await(() -> "66.6℃".equals(text(row(R.id.dirtCatcherRv, 1), R.id.valueTv)));

        postReading("{'deviceType':'pocket','deviceId':'c1-p2','deviceValue':[{'targetId':'k4','value':'9.99'}],"
                + "'abnormalityLevels':[{'name':'报警','num':2,'colorValue':'#FF0000'}]}");
        await(() -> List.of("报警(2)").equals(texts(tab().findViewById(R.id.pocketColorView))));
        assertEquals("9.99", values(R.id.pocketOneRv, 1).get(0));

        // A box reading reaches every pocket value of that target, in both rows.
        postReading("{'deviceType':'box','deviceId':'c1-b1','deviceValue':[{'targetId':'k5','value':'0.555'}]}");
        await(() -> "0.555".equals(values(R.id.pocketTwoRv, 0).get(1)));
        assertEquals("0.555", values(R.id.pocketOneRv, 0).get(1));

        int blows = Integer.parseInt(text(row(R.id.pulseValveOneRv, 1), R.id.numTv));
        postReading("{'deviceType':'valve','deviceId':'c1-p1-v2','deviceValue':[{'targetId':'k6','value':'188'}]}");
        await(() -> valveValue(1).startsWith("188 | "));
        assertEquals(String.valueOf(blows + 1), text(row(R.id.pulseValveOneRv, 1), R.id.numTv));

        // A valve of another pocket checks that pocket and loads its valves with the new value.
        postReading("{'deviceType':'valve','deviceId':'c1-p7-v1','deviceValue':[{'targetId':'k6','value':'177'}]}");
        await(() -> "FM07-1".equals(text(row(R.id.pulseValveOneRv, 0), R.id.snTv)) && valveValue(0).startsWith("177 | "));
        assertTrue(checked(row(R.id.pocketTwoRv, 1)));
        assertFalse(checked(row(R.id.pocketOneRv, 0)));
    }

    /** J25b: for 10 s after a pocket tap valve readings only redraw the valve legend. */
    @Test
    public void valveReadingsPauseAfterPocketTap() throws Exception {
        main = openTab(ONE, ONE_PWD);
        row(R.id.pocketOneRv, 1).performClick();
        long tapped = SystemClock.elapsedRealtime();
        await(() -> "FM02-1".equals(text(row(R.id.pulseValveOneRv, 0), R.id.snTv)));
        String before = valveValue(0);
        String frame = "{'deviceType':'valve','deviceId':'c1-p2-v1','deviceValue':[{'targetId':'k6','value':'201'}],"
                + "'abnormalityLevels':[{'name':'报警','num':4,'colorValue':'#FF0000'}]}";
        postReadingUntil(frame, () -> List.of("报警(4)").equals(texts(tab().findViewById(R.id.pulseValveColorView))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(before, valveValue(0));
        assertTrue(SystemClock.elapsedRealtime() - tapped < 10000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        postReading(frame.replace("201", "202"));
        await(() -> valveValue(0).startsWith("202 | "));
    }

    /** J34a–b: 更多 opens the messages tab; a message row opens its detail. */
    @Test
    public void moreAndMessageRowsOpenMessages() {
        main = openTab(ONE, ONE_PWD);
        row(R.id.msgRecyclerView, 1).performClick();
        Intent detail = nextStarted();
        assertEquals(MessageDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("1#除尘器 5#气包 压力异常", text(launch(detail).getWindow().getDecorView(), R.id.titleTv));

        tab().findViewById(R.id.moreMessageTv).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.messageTab)).isChecked());
        await(() -> main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isHidden());
    }
}
