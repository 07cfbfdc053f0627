/*
 * Tests the supplier account's customer screens. openCustomers logs in as the second test account,
 * waits for the main screen's customer tile, and checks that tapping it starts CustomerAct before
 * launching it. The tests check the grid's two-column layout and its rows, the empty view when the
 * server data has no customers, and the step from a customer to its catchers and back to the
 * monitor tab. The last test checks that recreating the catcher screen does not duplicate its page
 * fragment. Native graphics mode lets a test read the colour the logo actually draws.
 */
package com.fentavia.v1.app.activity;

import static com.fentavia.v1.app.fragment.HomeNewFragmentTest.emptyShown;
import static com.fentavia.v1.app.fragment.HomeNewFragmentTest.pages;
import static com.fentavia.v1.app.fragment.HomeNewFragmentTest.row;
import static com.fentavia.v1.app.fragment.HomeNewFragmentTest.shownColor;
import static com.fentavia.v1.app.fragment.HomeNewFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavia.v1.app.AppTestBase;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.fragment.HomeNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;

/** J23, J26, J27: the supplier's customer list, and one customer's catchers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerActTest extends AppTestBase {

    /**
     * Held so tests can read the customer count on the main screen and check which tab it selects
     * after a catcher card is tapped.
     */
    private MainActivity main;

    private CustomerAct openCustomers() {
        loginAs("13800000002", "654321");
        main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitUntil(() -> main.findViewById(R.id.customerView).isShown());
        main.findViewById(R.id.customerView).performClick();
        Intent next = nextStarted();
        // Checking the component first makes a wrong target fail here with a clear message, not as
        // a class cast on the next line.
        assertEquals(CustomerAct.class.getName(), next.getComponent().getClassName());
        CustomerAct customers = launch(next);
        assertEquals("客户列表", ((TextView) customers.findViewById(R.id.txvTitle)).getText().toString());
        return customers;
    }

    /** J23, J26: the customer tile opens a two-column grid of the customers, with name and logo. */
    @Test
    public void customerTileOpensGrid() {
        CustomerAct customers = openCustomers();
        RecyclerView grid = customers.findViewById(R.id.mRecyclerView);
        waitUntil(() -> grid.getChildCount() == 3);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] names = {"华北钢铁有限公司", "东方水泥集团", "南方电力股份有限公司"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.nameTv)).getText().toString());
        }
        // Equal tops for the first two children and a lower top for the third show the two-column
        // layout: items 0 and 1 share a row, and item 2 starts the next one.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());
        ImageView logo = grid.getChildAt(1).findViewById(R.id.logoIv);
        // The logo is polled rather than checked once because its colour appears only after the
        // image has loaded.
        waitUntil(() -> shownColor(logo) == Color.parseColor("#FB8C00"));
    }

    /** J26: an account without customers gets the empty view. */
    @Test
    public void noCustomersShowsEmptyView() throws Exception {
        // A copy of the shared server data with an empty customer list is written to a temporary
        // file and handed to the server through the stub.data property.
        Path data = Files.createTempFile("data", ".json");
        Files.writeString(data, Files.readString(Path.of("stubs/server/data.json"))
                .replace("\"customers\": [\"u1\", \"u2\", \"u3\"]", "\"customers\": []"));
        System.setProperty("stub.data", data.toString());
        try {
            startServer();
        } finally {
            System.clearProperty("stub.data");
            Files.delete(data);
        }
        CustomerAct customers = openCustomers();
        // A tile count of "0" shows that the emptied data is what the server serves.
        assertEquals("0", ((TextView) main.findViewById(R.id.customerNumTv)).getText().toString());
        waitUntil(() -> emptyShown(customers.findViewById(R.id.mRecyclerView)));
    }

    /** J27, J21: a customer opens its catchers with their pockets and valves; a card opens the monitor tab. */
    @Test
    public void customerOpensItsCatchers() {
        CustomerAct customers = openCustomers();
        RecyclerView grid = customers.findViewById(R.id.mRecyclerView);
        waitUntil(() -> grid.getChildCount() == 3);
        grid.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(CustomerCatcherAct.class.getName(), next.getComponent().getClassName());
        CustomerCatcherAct catchers = launch(next);
        assertEquals("东方水泥集团", ((TextView) catchers.findViewById(R.id.txvTitle)).getText().toString());
        RecyclerView pockets = catchers.findViewById(R.id.airBagRv);
        RecyclerView valves = catchers.findViewById(R.id.valueRv);
        // Both lists fill from server replies, and waiting for one page and three valve rows lets
        // the row checks below run on complete data.
        waitUntil(() -> pages(catchers).getChildCount() == 1 && valves.getChildCount() == 3);
        assertTrue(shows(pages(catchers).getChildAt(0).findViewById(R.id.titleTv), "窑尾除尘器"));
        assertTrue(row(pockets, 0).startsWith("QB01 "));
        assertTrue(row(valves, 0).startsWith("FM01-1 "));

        // Tapping the card closes both the catcher and customer screens and selects the monitor
        // tab, which then shows the customer and catcher names on two lines.
        pages(catchers).getChildAt(0).performClick();
        assertTrue(catchers.isFinishing());
        assertTrue(customers.isFinishing());
        assertTrue(((CompoundButton) main.findViewById(R.id.monitorTab)).isChecked());
        waitUntil(() -> shows(main.findViewById(R.id.dirtCatcherTv), "东方水泥集团\n窑尾除尘器"));
    }

    /** J27: a recreated catcher screen keeps the one page the manager restored. */
    @Test
    public void recreatedCatchersKeepOnePage() {
        // The catcher screen is built straight from an intent with the customer's name and id,
        // without the list, so that recreate() applies to it alone.
        loginAs("13800000002", "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerCatcherAct.class)
                .putExtra("customerName", "东方水泥集团").putExtra("customerId", "u2");
        CustomerCatcherAct catchers = Robolectric.buildActivity(CustomerCatcherAct.class, intent).setup().recreate().get();
        waitUntil(() -> pages(catchers).getChildCount() == 1);
        // More than one fragment of this type would mean the screen added a new page on top of the
        // one the fragment manager restored.
        assertEquals(1, catchers.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeNewFragment).count());
    }
}
