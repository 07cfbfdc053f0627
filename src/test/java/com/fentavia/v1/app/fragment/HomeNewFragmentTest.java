/*
 * Tests MainActivity's home tab for two accounts. The single-customer account (13800000001) sees
 * catcher pages, a pocket list and a valve list; the supplier (13800000002) sees the overview.
 * openHome logs in, builds the activity through a controller kept in a field so that resume can
 * pause and resume it, and waits until that account's content shows. Static helpers read row
 * texts, chips, dot colours, drawn bitmaps and the empty view, and other tests reuse them. The
 * live-reading tests post JSON readings and wait for rows to change. They also check that only the
 * tab on screen takes readings, so the order of tab clicks matters.
 */
package com.fentavia.v1.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.MainActivity;
import com.fentavia.v1.app.activity.MonitorDetailAct;
import com.fentavia.v1.app.adapter.DetectionAdapter;
import com.fentavia.v1.app.adapter.HomePagerAdapter;
import com.fentavia.v1.app.adapter.HomePocketAdapter;
import com.fentavia.v1.app.adapter.HomeValueAdapter;
import com.fentavia.v1.app.entity.DetectionEntity;
import com.fentavia.v1.app.entity.PocketItemEntity;
import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J14–J25: the home tab of MainActivity, for the single-customer account and the supplier. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeNewFragmentTest extends AppTestBase {

    /**
     * Status colours for dots, chip texts and count spans, parsed once.
     */
    static final int GREEN = Color.parseColor("#00FF00"), YELLOW = Color.parseColor("#FFFF00"), RED = Color.parseColor("#FF0000");

    /**
     * Set by each openHome call, so that resume acts on the activity that test opened.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity openHome(boolean supplier) {
        if (supplier) {
            loginAs("13800000002", "654321");
        } else {
            loginAs("13800000001", "123456");
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView valves = main.findViewById(R.id.valueRv);
        // Each account waits for what its home shows once loaded: the overview for the supplier,
        // and valve rows for the customer.
        waitUntil(() -> supplier ? main.findViewById(R.id.overviewView).isShown() : valves.getChildCount() > 0);
        return main;
    }

    /** The texts of one list row, joined by spaces. */
    public static String row(RecyclerView list, int position) {
        // getChildAt takes the index among the attached children, not the adapter position, so it
        // matches the row only while the list is unscrolled. Only direct TextView children are
        // read. For example, children "QB01", "正常" and "1.23kPa" give "QB01 正常 1.23kPa".
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) {
                text.append(text.length() > 0 ? " " : "").append(((TextView) row.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }

    public static RecyclerView pages(Activity root) {
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        return (RecyclerView) ((ViewGroup) root.findViewById(R.id.mViewPager)).getChildAt(0);
    }

    /** A new holder of the list bound to the first row and then to the second, as a recycled row is. */
    @SuppressWarnings("unchecked")
    public static View rebound(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Uses view type 0, and binds the same holder first to row 0 and then to row 1. Any view
        // that the second bind does not reset still shows row 0's value.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        return holder.itemView;
    }

    /** The list gone and LoadSir's empty view in its place. */
    public static boolean emptyShown(View list) {
        // The LoadSir empty view is expected to be the last child of the list's parent.
        ViewGroup box = (ViewGroup) list.getParent();
        View last = box.getChildAt(box.getChildCount() - 1);
        return list.getVisibility() == View.GONE && last instanceof TextView && "暂无数据".contentEquals(((TextView) last).getText());
    }

    /** The colour in the middle of the picture an image view shows (0 while none is loaded). */
    public static int shownColor(ImageView view) {
        Drawable d = view.getDrawable();
        // No picture yet, or a drawable of another type, gives 0, which matches no ad colour.
        if (!(d instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static List<String> chips(ViewGroup strip) {
        List<String> names = new ArrayList<>();
        // Expects every child of the strip to be a TextView.
        for (int i = 0; i < strip.getChildCount(); i++) names.add(((TextView) strip.getChildAt(i)).getText().toString());
        return names;
    }

    private static TextView chip(ViewGroup strip, String text) {
        // A missing text gives index -1, so getChildAt returns null and a later click on it
        // throws.
        return (TextView) strip.getChildAt(chips(strip).indexOf(text));
    }

    /** A text view on screen with that text. */
    public static boolean shows(TextView view, String text) {
        // Null-safe. isShown also needs every ancestor to be visible, so a view on a hidden tab
        // counts as not shown.
        return view != null && view.isShown() && text.contentEquals(view.getText());
    }

    private static int dotColor(RecyclerView list, int position) {
        TextView status = list.getChildAt(position).findViewById(R.id.statusTv);
        // The status dot is the left compound drawable, a GradientDrawable; its default colour is
        // the one on screen.
        return ((GradientDrawable) status.getCompoundDrawables()[0]).getColor().getDefaultColor();
    }

    /** The row drawn with the selection border. */
    private static int checkedRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The selected row is recognised by its GradientDrawable background. The first such
            // row wins, and -1 means none is selected.
            if (list.getChildAt(i).getBackground() instanceof GradientDrawable) return i;
        }
        return -1;
    }

    /**
     * A synthetic tap: DOWN and then UP 50 ms later at the same point in the view's coordinates.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Bitmap drawn(View view) {
        // The view must be laid out, because a zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void swipeToNextPage(Activity root) {
        ViewPager2 pager = root.findViewById(R.id.mViewPager);
        pager.beginFakeDrag();
        // Drags left by 60% of the width, more than half a page, so ending the drag moves the
        // pager on to the next page.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
    }

    private static SmartRefreshLayout pullDown(Activity root) {
        SmartRefreshLayout refresh = root.findViewById(R.id.mSmartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // DOWN at y = 100, then 30 MOVE events from y = 120 to y = 700 in 20-pixel steps (each
        // timestamped t + y), then UP at y = 700 and t + 800. That is a 600-pixel pull down.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        for (int y = 120; y <= 700; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 200, 700, 0));
        return refresh;
    }

    private static String pocketReading(String id, String value, String color) {
        // A pocket reading with its id, an abnormality colour and one k4 value in kPa.
        return "{\"deviceType\":\"pocket\",\"deviceId\":\"" + id + "\",\"abnormalityColor\":\"" + color
                + "\",\"deviceValue\":[{\"targetId\":\"k4\",\"value\":\"" + value + "\",\"targetUnit\":\"kPa\"}]}";
    }

    private static String valveReading(String id, String value) {
        // A valve reading with one k6 value in ms and no colour.
        return "{\"deviceType\":\"valve\",\"deviceId\":\"" + id + "\",\"deviceValue\":[{\"targetId\":\"k6\",\"value\":\"" + value + "\",\"targetUnit\":\"ms\"}]}";
    }

    /** J14: the banner shows the server's two ads, loaded as pictures, with a two-dot indicator. */
    @Test
    public void bannerShowsServerAds() {
        MainActivity main = openHome(false);
        Banner banner = main.findViewById(R.id.mBanner);
        // The banner's slides live in its ViewPager2's internal RecyclerView.
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        List<Integer> adColors = Arrays.asList(Color.parseColor("#3A7BD5"), Color.parseColor("#F5A623"));
        // Waits until the first slide's picture has loaded and its centre pixel is one of the two
        // ad colours.
        waitUntil(() -> slides.getChildCount() > 0 && adColors.contains(shownColor((ImageView) slides.getChildAt(0))));
        // getRealCount counts only the server's ads.
        assertEquals(2, banner.getRealCount());
        assertTrue(banner.getIndicator() instanceof CircleIndicator);
        assertEquals(2, banner.getIndicatorConfig().getIndicatorSize());
    }

    /** J15: the supplier's overview: counts in status colours, chips, four pies; a tap highlights a wedge. */
    @Test
    public void overviewShowsCountsChipsAndPies() {
        MainActivity main = openHome(true);
        // The supplier sees the overview, and the customer data view is hidden.
        assertFalse(main.findViewById(R.id.dataView).isShown());
        assertEquals("3", ((TextView) main.findViewById(R.id.customerNumTv)).getText().toString());
        CharSequence catchers = ((TextView) main.findViewById(R.id.dirtCatcherNumTv)).getText();
        // Five counts separated by "/", each with its own colour span: the first is green and the
        // fourth red.
        assertEquals("1/1/1/1/1", catchers.toString());
        ForegroundColorSpan[] spans = ((Spanned) catchers).getSpans(0, catchers.length(), ForegroundColorSpan.class);
        assertEquals(GREEN, spans[0].getForegroundColor());
        assertEquals(RED, spans[3].getForegroundColor());
        assertEquals("18/1/5/3/1", ((TextView) main.findViewById(R.id.airBagNumTv)).getText().toString());
        assertEquals("56/9/7/5/9", ((TextView) main.findViewById(R.id.valveNumTv)).getText().toString());
        ViewGroup status = main.findViewById(R.id.overviewStatusView);
        assertEquals(Arrays.asList("正常", "提示", "预警", "报警", "离线"), chips(status));
        assertEquals(YELLOW, ((TextView) status.getChildAt(2)).getCurrentTextColor());
        int[] charts = {R.id.industryChart, R.id.areaChart, R.id.dirtCatcherChart, R.id.airBagChart};
        // Expected wedge counts, in the same order as the charts.
        int[] wedges = {3, 3, 5, 5};
        for (int i = 0; i < charts.length; i++) {
            assertEquals(wedges[i], ((PieChart) main.findViewById(charts[i])).getData().getEntryCount());
        }

        PieChart pie = main.findViewById(R.id.dirtCatcherChart);
        // The pie is drawn before any tap so later drawings can be compared with it. A tap just
        // below the centre highlights a wedge and changes the drawing. A tap at (2, 2) clears the
        // highlight, so the drawing matches the original again.
        Bitmap plain = drawn(pie);
        tap(pie, pie.getWidth() / 2f, pie.getHeight() / 2f + 10);
        assertFalse(drawn(pie).sameAs(plain));
        tap(pie, 2, 2);
        assertTrue(drawn(pie).sameAs(plain));
    }

    /** J16: each catcher page shows its name, two readings and box icons; the page shown loads its pockets. */
    @Test
    public void catcherPagesLoadTheirPockets() {
        MainActivity main = openHome(false);
        RecyclerView pages = pages(main);
        View card = pages.getChildAt(0);
        assertEquals("1#除尘器", ((TextView) card.findViewById(R.id.titleTv)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.firstTv)).getText().toString().matches("进出口压差\\d+Pa"));
        assertTrue(((TextView) card.findViewById(R.id.secondTv)).getText().toString().matches("出口温度\\d+\\.\\d℃"));
        // The first catcher has four box icons; the second, checked after the swipe, has three.
        assertEquals(4, ((ViewGroup) card.findViewById(R.id.imgContainerView)).getChildCount());
        ViewGroup pocketChips = main.findViewById(R.id.pocketStatusView);
        assertEquals("正常(6)", chips(pocketChips).get(0));

        // After the swipe, the shown page loads its own pockets: the normal chip falls from 6 to 3
        // and the list shows 4 rows.
        swipeToNextPage(main);
        RecyclerView pockets = main.findViewById(R.id.airBagRv);
        waitUntil(() -> "正常(3)".equals(chips(pocketChips).get(0)) && pockets.getChildCount() == 4);
        // After the swipe, the second catcher's card is taken as the last attached page.
        View second = pages.getChildAt(pages.getChildCount() - 1);
        assertEquals("2#除尘器", ((TextView) second.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(3, ((ViewGroup) second.findViewById(R.id.imgContainerView)).getChildCount());
        RecyclerView valves = main.findViewById(R.id.valueRv);
        // The valves of the second catcher's selected pocket show three rows.
        waitUntil(() -> valves.getChildCount() == 3);
    }

    /** J17, J18: pocket chips and rows, the first row selected with its valves; a tapped row loads its valves. */
    @Test
    public void pocketRowsAndTheirValves() {
        MainActivity main = openHome(false);
        RecyclerView pockets = main.findViewById(R.id.airBagRv);
        RecyclerView valves = main.findViewById(R.id.valueRv);
        assertEquals(Arrays.asList("正常(6)", "提示(1)", "预警(1)", "报警(1)", "离线(1)"), chips(main.findViewById(R.id.pocketStatusView)));
        // Name, status, a kPa value with two decimals and an MPa value with three decimals. The
        // row text is the failure message.
        assertTrue(row(pockets, 0), row(pockets, 0).matches("QB01 正常 \\d+\\.\\d\\dkPa 0\\.\\d{3}MPa"));
        assertTrue(row(pockets, 2).startsWith("QB03 预警 "));
        assertEquals(GREEN, dotColor(pockets, 0));
        assertEquals(YELLOW, dotColor(pockets, 2));
        // The first pocket row starts out selected.
        assertEquals(0, checkedRow(pockets));
        assertTrue(row(valves, 0), row(valves, 0).matches("FM01-1 正常 \\d+ \\d+"));

        // Tapping QB03 loads its valves, recounts the valve chips for that pocket and moves the
        // selection to row 2.
        pockets.getChildAt(2).performClick();
        waitUntil(() -> row(valves, 0).startsWith("FM03-1"));
        assertTrue(row(valves, 0), row(valves, 0).matches("FM03-1 报警 \\d+ \\d+"));
        assertEquals(RED, dotColor(valves, 0));
        assertEquals(Arrays.asList("正常(2)", "提示(1)", "预警(0)", "报警(1)", "离线(0)"), chips(main.findViewById(R.id.valueStatusView)));
        assertEquals(2, checkedRow(pockets));
    }

    /** J19: a chip keeps the rows of its colour (pockets reload the first match's valves); none left shows the empty view. */
    @Test
    public void statusChipsFilterRows() {
        MainActivity main = openHome(false);
        RecyclerView pockets = main.findViewById(R.id.airBagRv);
        RecyclerView valves = main.findViewById(R.id.valueRv);
        ViewGroup pocketChips = main.findViewById(R.id.pocketStatusView);
        // The 预警 chip leaves only QB03 and reloads its valves.
        chip(pocketChips, "预警(1)").performClick();
        waitUntil(() -> pockets.getChildCount() == 1 && valves.getChildCount() > 0 && row(valves, 0).startsWith("FM03-1"));
        assertTrue(row(pockets, 0).startsWith("QB03 预警"));
        assertEquals(YELLOW, chip(pocketChips, "预警(1)").getCurrentTextColor());
        // Chips that are not selected are drawn in a translucent grey instead of their status
        // colour.
        assertEquals(Color.parseColor("#80999999"), chip(pocketChips, "正常(6)").getCurrentTextColor());

        ViewGroup valveChips = main.findViewById(R.id.valueStatusView);
        // Waits until the valve chips carry QB03's counts before tapping one.
        waitUntil(() -> chips(valveChips).contains("正常(2)"));
        chip(valveChips, "正常(2)").performClick();
        waitUntil(() -> valves.getChildCount() == 2);
        assertTrue(row(valves, 0).startsWith("FM03-2 正常"));
        assertTrue(row(valves, 1).startsWith("FM03-4 正常"));
        // 预警(0) leaves no valves, so the empty view takes the valve list's place while the pocket
        // list stays shown.
        chip(valveChips, "预警(0)").performClick();
        assertTrue(emptyShown(valves));
        assertFalse(emptyShown(pockets));
    }

    /** J20: a valve row opens the valve's detail screen for its reading. */
    @Test
    public void valveRowOpensDetail() {
        MainActivity main = openHome(false);
        ((RecyclerView) main.findViewById(R.id.valueRv)).getChildAt(1).performClick();
        Intent detail = nextStarted();
        assertEquals(MonitorDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("CJ1001-B1", detail.getStringExtra("collectorUid"));
        assertEquals("d_vlvact", detail.getStringExtra("kpiId"));
        assertEquals("7", detail.getStringExtra("port"));
        assertEquals("1", detail.getStringExtra("dataType"));
        assertEquals("1-2#阀", detail.getStringExtra("name"));
    }

    /** J21: a catcher card opens the monitor tab on that catcher. */
    @Test
    public void catcherCardOpensMonitorTab() {
        MainActivity main = openHome(false);
        swipeToNextPage(main);
        RecyclerView pages = pages(main);
        // Waits until the pager has settled on page 1 before tapping its card.
        waitUntil(() -> ((ViewPager2) main.findViewById(R.id.mViewPager)).getCurrentItem() == 1);
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        waitUntil(() -> shows(main.findViewById(R.id.dirtCatcherTv), "2#除尘器"));
        assertTrue(((CompoundButton) main.findViewById(R.id.monitorTab)).isChecked());
        // The home refresh layout is hidden once the monitor tab shows.
        assertFalse(main.findViewById(R.id.mSmartRefreshLayout).isShown());
    }

    /** J22: each overview tile opens the monitor tab, picking customer then catcher. */
    @Test
    public void overviewTilesOpenMonitorTab() {
        MainActivity main = openHome(true);
        // The test returns to home before each tile, because the previous tile switched to the
        // monitor tab. The supplier's label names the customer and the catcher on two lines.
        for (int tile : new int[]{R.id.catcherView, R.id.pocketView, R.id.valveView}) {
            main.findViewById(R.id.homeTab).performClick();
            main.findViewById(tile).performClick();
            assertTrue(((CompoundButton) main.findViewById(R.id.monitorTab)).isChecked());
            waitUntil(() -> shows(main.findViewById(R.id.dirtCatcherTv), "华北钢铁有限公司\n1#除尘器"));
        }
    }

    /** J24: pulling the page down reloads the data and ends the refresh. */
    @Test
    public void pullToRefreshReloads() {
        MainActivity main = openHome(false);
        // A hidden home tab gets no readings: only a reload shows this one.
        main.findViewById(R.id.messageTab).performClick();
        waitUntil(() -> !main.findViewById(R.id.airBagRv).isShown());
        // Posted while home is hidden, so the value can only appear through the pull-down reload.
        postReading("{\"deviceType\":\"catcher\",\"deviceId\":\"c1\",\"deviceValue\":[{\"targetId\":\"k1\",\"value\":\"1234\"}]}");
        main.findViewById(R.id.homeTab).performClick();
        SmartRefreshLayout refresh = pullDown(main);
        waitUntil(() -> shows(pages(main).getChildAt(0).findViewById(R.id.firstTv), "进出口压差1234Pa"));
        // A finished refresh returns to RefreshState.None.
        waitUntil(() -> refresh.getState() == RefreshState.None);
    }

    /**
     * J25: readings change the catcher card, pocket and valve rows; a valve of another pocket selects it; a hidden tab
     * gets none, and after a switch between home and monitor the shown tab takes them again.
     */
    @Test
    public void liveReadingsUpdateRows() {
        MainActivity main = openHome(false);
        RecyclerView pockets = main.findViewById(R.id.airBagRv);
        RecyclerView valves = main.findViewById(R.id.valueRv);
        // A catcher reading with both k1 and k2 updates both lines of the first page.
        postReadingUntil("{\"deviceType\":\"catcher\",\"deviceId\":\"c1\",\"deviceValue\":[{\"targetId\":\"k1\",\"value\":\"555\"},{\"targetId\":\"k2\",\"value\":\"66.6\"}]}",
                () -> shows(pages(main).getChildAt(0).findViewById(R.id.firstTv), "进出口压差555Pa")
                        && shows(pages(main).getChildAt(0).findViewById(R.id.secondTv), "出口温度66.6℃"));
        // The pocket takes the reading's colour, so its dot turns red.
        postReadingUntil(pocketReading("c1-p1", "9.99", "#FF0000"), () -> row(pockets, 0).contains(" 9.99kPa "));
        assertEquals(RED, dotColor(pockets, 0));
        // Valve c1-p1-v2 is the second row in the valves of the selected pocket, c1-p1.
        postReadingUntil(valveReading("c1-p1-v2", "210"), () -> row(valves, 1).matches("FM01-2 \\S+ 210 \\d+"));
        // A valve of pocket c1-p3 moves the selection to that pocket's row (index 2) and loads its
        // valves.
        postReadingUntil(valveReading("c1-p3-v1", "222"), () -> row(valves, 0).matches("FM03-1 \\S+ 222 \\d+"));
        assertEquals(2, checkedRow(pockets));

        main.findViewById(R.id.messageTab).performClick();
        waitUntil(() -> !pockets.isShown());
        // This reading is ignored while home is hidden. The later c1-p4 reading then shows that
        // readings flow again, and row 1 must not hold 1.11.
        postReading(pocketReading("c1-p2", "1.11", "#FF0000"));
        main.findViewById(R.id.homeTab).performClick();
        postReadingUntil(pocketReading("c1-p4", "4.44", "#00FF00"), () -> row(pockets, 3).contains(" 4.44kPa "));
        assertFalse(row(pockets, 1).contains("1.11kPa"));

        // Home → monitor → home, then monitor again: the shown tab takes the reading, the hidden one keeps its rows.
        main.findViewById(R.id.monitorTab).performClick();
        // The monitor list exists only once that tab has been opened, so the test waits for it and
        // for its rows.
        await(() -> main.findViewById(R.id.dirtCatcherRv) != null && ((RecyclerView) main.findViewById(R.id.dirtCatcherRv)).getChildCount() > 0);
        RecyclerView detections = main.findViewById(R.id.dirtCatcherRv);
        main.findViewById(R.id.homeTab).performClick();
        postReadingUntil("{'deviceType':'catcher','deviceId':'c1','deviceValue':[{'targetId':'k1','value':'321'}]}",
                () -> shows(pages(main).getChildAt(0).findViewById(R.id.firstTv), "进出口压差321Pa"));
        // The hidden monitor tab keeps its old value on screen.
        assertFalse("321Pa".equals(text(detections.getChildAt(0), R.id.valueTv)));
        // Back from another screen: the hidden tab still takes no reading, on screen or in its data.
        resume();
        postReadingUntil("{'deviceType':'catcher','deviceId':'c1','deviceValue':[{'targetId':'k1','value':'333'}]}",
                () -> shows(pages(main).getChildAt(0).findViewById(R.id.firstTv), "进出口压差333Pa"));
        // The value is checked in the adapter's data as well, not only on screen.
        assertFalse("333".equals(((DetectionAdapter) detections.getAdapter()).getDataSource().get(0).getDetectionValue()));
        main.findViewById(R.id.monitorTab).performClick();
        // Now the monitor tab is shown and the home pages are hidden.
        waitUntil(() -> !pages(main).isShown());
        postReadingUntil("{'deviceType':'catcher','deviceId':'c1','deviceValue':[{'targetId':'k1','value':'432'}]}",
                () -> "432Pa".equals(text(detections.getChildAt(0), R.id.valueTv)));
        // Home keeps the 333 it last took.
        assertEquals("进出口压差333Pa", text(pages(main).getChildAt(0), R.id.firstTv));
        resume();
        postReadingUntil("{'deviceType':'catcher','deviceId':'c1','deviceValue':[{'targetId':'k1','value':'444'}]}",
                () -> "444Pa".equals(text(detections.getChildAt(0), R.id.valueTv)));
        // Home's adapter data still holds 333 after the resume.
        assertEquals("333", ((HomePagerAdapter) pages(main).getAdapter()).getDataSource().get(0).getDetectionDataList().get(0).getDetectionValue());
    }

    /** The activity paused and resumed, as when the user comes back from another screen; then a second for replies. */
    private void resume() {
        // The same controller is paused and resumed. The await then has only a time condition, so
        // it keeps processing for one second.
        controller.pause().resume();
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** J14, J15: a recycled catcher page, pocket row or valve row shows none of the readings of the row before. */
    @Test
    public void recycledRowsShowOnlyTheirOwnReadings() {
        MainActivity main = openHome(false);
        // The second catcher is trimmed to its first reading. rebound binds row 0 and then row 1,
        // so the second line must be cleared and not left showing row 0's text.
        List<DetectionEntity> catcher = ((HomePagerAdapter) pages(main).getAdapter()).getDataSource().get(1).getDetectionDataList();
        catcher.subList(1, catcher.size()).clear();
        assertEquals("", text(rebound(pages(main)), R.id.secondTv));
        for (int list : new int[]{R.id.airBagRv, R.id.valueRv}) {
            RecyclerView rows = main.findViewById(list);
            List<PocketItemEntity> data = list == R.id.airBagRv ? ((HomePocketAdapter) rows.getAdapter()).getDataSource()
                    : ((HomeValueAdapter) rows.getAdapter()).getDataSource();
            // Row 1 has all its readings removed, so both value texts must come back empty after
            // the rebind.
            data.get(1).getDetectionDataList().clear();
            View row = rebound(rows);
            assertEquals("", text(row, R.id.valueFirstTv));
            assertEquals("", text(row, R.id.valueSecondTv));
        }
    }

    /** J14, J24: with the server gone a refresh shows the error, ends, and keeps the rows. */
    @Test
    public void refreshWithoutServerShowsError() throws Exception {
        MainActivity main = openHome(false);
        // Loads the stub server class through the system class loader and calls its static stop
        // method, so the next request cannot connect.
        ClassLoader.getSystemClassLoader().loadClass("stub.server.StubServer").getMethod("stop").invoke(null);
        SmartRefreshLayout refresh = pullDown(main);
        // Waits for both the toast and the end of the refresh.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && refresh.getState() == RefreshState.None);
        assertEquals("无法连接服务器，请检查网络或服务器地址", ShadowToast.getTextOfLatestToast());
        // The rows loaded before the server stopped are still shown.
        assertTrue(row(main.findViewById(R.id.airBagRv), 0).startsWith("QB01 "));
    }
}
