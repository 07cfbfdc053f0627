/*
 * Drives the messages tab of the main screen under Robolectric as a user would. Each test logs in,
 * opens the tab through openTab, then clicks views, turns picker wheels or pulls the refresh
 * layout, and waits with await until the adapter or the shown views reach the expected state.
 * openTab sets the fields main, tab, list and refresh, and the helpers read them, so it must run
 * first in every test. The filter panel is found as the latest PopupWindow, and each picker as the
 * shown dialog that holds NumberPicker wheels.
 */
package com.fentavia.v1.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.MainActivity;
import com.fentavia.v1.app.activity.MessageDetailAct;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/** J34, J34d–g: the messages tab (消息中心), its filter panel and the message detail. */
public class MessageFragmentTest extends AppTestBase {

    /**
     * These four fields are null until openTab assigns them, and every helper below reads at least
     * one of them.
     */
    private MainActivity main;
    private View tab;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    /** Logs in, opens the main screen and its messages tab, and waits for the first page. */
    private void openTab(String phone, String password) {
        loginAs(phone, password);
        main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.messageTab).performClick();
        // The fragment tagged "2" may not exist yet right after the click, so the lookup is polled
        // before getView is read.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("2") != null);
        tab = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        list = tab.findViewById(R.id.mRecyclerView);
        refresh = tab.findViewById(R.id.mSmartRefreshLayout);
        // The first page holds ten rows, so waiting for exactly 10 also waits for the first reply
        // to be bound.
        await(() -> rows() == 10);
    }

    /** A pull down (refresh) or up (load more), as far as the reply. */
    private void pull(boolean down) {
        // Both calls return a boolean, so await repeats the call until the layout accepts it. The
        // second wait holds until the state is back at None, after the reply has been handled.
        await(() -> down ? refresh.autoRefresh() : refresh.autoLoadMore());
        await(() -> refresh.getState() == RefreshState.None);
    }

    private int rows() {
        // Returns zero before an adapter is set, so it can be polled from the moment the tab
        // opens.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private String title(int row) {
        // Reads a laid-out child, not an adapter position, so row matches the item position only
        // while the list is scrolled to the top.
        return text(list.getChildAt(row), R.id.contentTv);
    }

    private boolean dot(int row) {
        return list.getChildAt(row).findViewById(R.id.unReadTv).getVisibility() == View.VISIBLE;
    }

    /** The shown view of the tab that reads the given text (LoadSir's views have no id), or null. */
    private View shown(String text) {
        List<View> views = new ArrayList<>();
        collect(tab, TextView.class, views);
        for (View v : views) {
            // isShown skips status views that are in the tree but hidden, such as the error text
            // once the list is visible again.
            if (v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    private View openFilter() {
        tab.findViewById(R.id.filterTv).performClick();
        // The application's most recent popup is taken as the filter panel, and the assert fails
        // at once if the click did not show it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Waits for a picker, turns its wheels to the given rows and presses 确定. */
    private static void pick(int... rows) {
        // A one-element array lets the lambda given to await hand back the dialog it found.
        Dialog[] picker = new Dialog[1];
        List<View> wheels = new ArrayList<>();
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The list is cleared for each dialog, so once a match returns true it holds only
                // that dialog's wheels.
                wheels.clear();
                collect(d.getWindow().getDecorView(), NumberPicker.class, wheels);
                if (d.isShowing() && !wheels.isEmpty()) {
                    picker[0] = d;
                    return true;
                }
            }
            return false;
        });
        // Wheels are set in tree order. With no arguments nothing is turned and the picker is
        // confirmed as it opened; pick(100, 0, 0, 0, 0, 0) sets the first wheel to 100 and the
        // next five to 0.
        for (int i = 0; i < rows.length; i++) {
            ((NumberPicker) wheels.get(i)).setValue(rows[i]);
        }
        List<View> buttons = new ArrayList<>();
        collect(picker[0].getWindow().getDecorView(), TextView.class, buttons);
        for (View b : buttons) {
            // Every TextView reading 确定 is clicked, not only the first one.
            if ("确定".contentEquals(((TextView) b).getText())) {
                b.performClick();
            }
        }
        // Waiting for the dismiss lets the next step read the values that the confirm applied.
        await(() -> !picker[0].isShowing());
    }

    /** J34: the account's messages, newest first, ten at a time, with title, time and unread dot. */
    @Test
    public void listsMessagesNewestFirst() {
        openTab("13800000001", "123456");
        assertEquals("消息中心", text(tab, R.id.txvTitle));
        assertEquals("1#除尘器 3#气包 3-2#阀 阀门故障", title(0));
        assertTrue(dot(0));
        assertEquals("1#除尘器 3#气包 压力异常", title(2));
        assertFalse(dot(2));
        // Times are compared as strings, which orders them only when they share one fixed-width
        // layout. The strict > 0 also fails when two rows have equal times.
        for (int i = 1; i < list.getChildCount(); i++) {
            assertTrue(text(list.getChildAt(i - 1), R.id.timeTv).compareTo(text(list.getChildAt(i), R.id.timeTv)) > 0);
        }
    }

    /** J34: the monitor tab's catcher and pocket, and no earlier valve choice, filter the list when the tab is shown again. */
    @Test
    public void startsFilteredByMonitorChoice() {
        openTab("13800000001", "123456");
        View panel = openFilter();
        panel.findViewById(R.id.dirtCatcherTv).performClick();
        pick(0);
        // Choosing a catcher refills the valve field, so waiting for that text keeps the pocket
        // pick from starting before the catcher's loads are done.
        await(() -> "1-1#阀".equals(text(panel, R.id.valueTv)));
        panel.findViewById(R.id.bubbleTv).performClick();
        pick(2);
        panel.findViewById(R.id.valueTv).performClick();
        pick(1);
        panel.findViewById(R.id.confirmTv).performClick();
        await(() -> rows() == 1);
        assertEquals("1#除尘器 3#气包 3-2#阀 阀门故障", title(0));
        // Showing the monitor tab fills main's catcher and pocket entities. When the messages tab
        // is shown again, the list follows that choice, not the valve filter set above.
        main.findViewById(R.id.monitorTab).performClick();
        await(() -> main.getCatcherEntity() != null && main.getPocketEntity() != null);
        main.findViewById(R.id.messageTab).performClick();
        await(() -> rows() == 1 && "1#除尘器 1#气包 1-4#阀 阀门故障".equals(title(0)));
    }

    /** J34, J34g: a failed load toasts and shows the error view, whose tap reloads page 1; read all fails with a toast. */
    @Test
    public void errorViewTapReloads() throws Exception {
        openTab("13800000001", "123456");
        // The server class is loaded by name from the system class loader and stopped through
        // reflection, so the next pull cannot connect.
        Class<?> server = ClassLoader.getSystemClassLoader().loadClass("stub.server.StubServer");
        server.getMethod("stop").invoke(null);
        pull(true);
        assertEquals("无法连接服务器，请检查网络或服务器地址", ShadowToast.getTextOfLatestToast());
        assertNotNull(shown("加载失败，点击重试"));
        assertFalse(list.isShown());
        // Clearing the toast makes the await below see only the toast from the read-all click.
        ShadowToast.reset();
        tab.findViewById(R.id.readAllTv).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无法连接服务器，请检查网络或服务器地址", ShadowToast.getTextOfLatestToast());

        // The server is restarted on the port the tests use, and the login is repeated before the
        // error view is tapped.
        server.getMethod("start", int.class).invoke(null, port);
        loginAs("13800000001", "123456");
        shown("加载失败，点击重试").performClick();
        await(() -> list.isShown() && rows() == 10);
        assertEquals("1#除尘器 3#气包 3-2#阀 阀门故障", title(0));
    }

    /** J34e: load more appends the next page; an empty later page keeps the rows; refresh reloads page 1. */
    @Test
    public void refreshAndLoadMore() {
        openTab("13800000001", "123456");
        pull(false);
        // Load more adds three rows to the ten. The next load brings nothing, so the count stays
        // at 13 and no empty view appears.
        assertEquals(13, rows());
        pull(false);
        assertEquals(13, rows());
        assertTrue(list.isShown());
        assertNull(shown("暂无数据"));
        pull(true);
        assertEquals(10, rows());
    }

    /** J34f: customer → catcher → pocket → valve chain from the server, pickers, confirm lists only matches. */
    @Test
    public void filterByCustomerCatcherPocketAndType() {
        openTab("13800000002", "654321");
        View panel = openFilter();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.customerView).getVisibility());
        panel.findViewById(R.id.nameTv).performClick();
        pick(2);
        await(() -> "1-1#阀".equals(text(panel, R.id.valueTv)));
        assertEquals("南方电力股份有限公司", text(panel, R.id.nameTv));
        assertEquals("1#布袋除尘器", text(panel, R.id.dirtCatcherTv));
        panel.findViewById(R.id.dirtCatcherTv).performClick();
        pick(1);
        await(() -> "1-1#阀".equals(text(panel, R.id.valueTv)));
        assertEquals("2#布袋除尘器", text(panel, R.id.dirtCatcherTv));
        assertEquals("1#气包", text(panel, R.id.bubbleTv));
        panel.findViewById(R.id.bubbleTv).performClick();
        pick(1);
        // Picking another pocket empties the valve field instead of choosing a valve.
        assertEquals("", text(panel, R.id.valueTv));
        panel.findViewById(R.id.valueTv).performClick();
        pick(0);
        assertEquals("2-1#阀", text(panel, R.id.valueTv));
        panel.findViewById(R.id.bubbleTv).performClick();
        pick(0);
        assertEquals("", text(panel, R.id.valueTv));
        panel.findViewById(R.id.errorTypeTv).performClick();
        pick(2);
        assertEquals("温度异常", text(panel, R.id.errorTypeTv));
        panel.findViewById(R.id.confirmTv).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        await(() -> rows() == 1);
        assertEquals("2#布袋除尘器 1#气包 温度异常", title(0));
    }

    /** J34f, J34: guards of the pickers, start after end, an empty result, and cancelTv clearing the filters. */
    @Test
    public void filterGuardsEmptyResultAndCancel() {
        openTab("13800000002", "654321");
        View panel = openFilter();
        // Opening the panel as this account shows a toast, which is awaited and then cleared so
        // each guard toast below is read alone.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        panel.findViewById(R.id.bubbleTv).performClick();
        assertEquals("请先选择除尘器", ShadowToast.getTextOfLatestToast());
        panel.findViewById(R.id.valueTv).performClick();
        assertEquals("请先选择气包", ShadowToast.getTextOfLatestToast());
        panel.findViewById(R.id.endTimeTv).performClick();
        pick(100, 0, 0, 0, 0, 0);
        assertEquals("2000-01-01 00:00:00", text(panel, R.id.endTimeTv));
        panel.findViewById(R.id.startTimeTv).performClick();
        // The start time as the picker opens is later than the end chosen above, so it is refused
        // and the field stays empty.
        pick();
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(panel, R.id.startTimeTv));
        panel.findViewById(R.id.confirmTv).performClick();
        await(() -> shown("暂无数据") != null);
        assertFalse(list.isShown());

        // The checks after cancelTv still read through panel, the content view taken before.
        openFilter().findViewById(R.id.cancelTv).performClick();
        assertEquals("", text(panel, R.id.endTimeTv));
        panel.findViewById(R.id.confirmTv).performClick();
        await(() -> list.isShown() && rows() == 10);
    }

    /** J34g: 全部已读 marks every message read on the server and the dots go. */
    @Test
    public void readAllClearsDots() {
        openTab("13800000001", "123456");
        assertTrue(dot(0));
        tab.findViewById(R.id.readAllTv).performClick();
        // Only row 0 is awaited; once it is cleared, every laid-out row is checked.
        await(() -> !dot(0));
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(dot(i));
        }
    }

    /** J34d: a row opens the detail with its title and is read, also after a refresh. */
    @Test
    public void rowOpensDetailAndStaysRead() {
        openTab("13800000001", "123456");
        assertTrue(dot(1));
        list.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(MessageDetailAct.class.getName(), next.getComponent().getClassName());
        Activity detail = launch(next);
        assertEquals("消息详情", text(detail.getWindow().getDecorView(), R.id.txvTitle));
        assertEquals("1#除尘器 5#气包 压力异常", text(detail.getWindow().getDecorView(), R.id.titleTv));
        // The client is taken from Retrofit's call factory so the test can wait until no call is
        // running, including any the detail started, before finish().
        OkHttpClient http = (OkHttpClient) NetworkApi.getInstance().getRetrofit(NetworkApi.class).callFactory();
        waitUntil(() -> http.dispatcher().runningCallsCount() == 0);
        detail.finish();
        assertFalse(dot(1));
        pull(true);
        // The dot stays off after a refresh, so the read state comes back from the server, while
        // row 0 stays unread.
        assertFalse(dot(1));
        assertTrue(dot(0));
    }
}
