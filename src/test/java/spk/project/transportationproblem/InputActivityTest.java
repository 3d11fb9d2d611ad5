/*
 * Drives the input screen through Robolectric as a user would. Helpers start MainActivity to pick
 * the size and method, open the InputActivity it asks to start, type costs, supplies and demands
 * into the grid, tap buttons, and read back result tables, texts and dialogs. The tests share one
 * 3×4 problem and check four things: its North West Corner and Least Cost results, stepping and
 * optimising, the refusal of empty, zero or unbalanced input, and the three outcomes of reset.
 * Model is static, so typed values are checked directly through its getters.
 */
package spk.project.transportationproblem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InputActivityTest {

    /**
     * Balanced: supplies and demands both total 75, so calculate accepts them; COST row i is
     * source i and column j is destination j.
     */
    private static final String[] SUPPLY = {"20", "30", "25"};
    private static final String[] DEMAND = {"10", "25", "15", "25"};
    private static final String[][] COST = {{"8", "6", "10", "9"}, {"9", "12", "13", "7"}, {"14", "9", "16", "5"}};

    /** Starts the app at MainActivity, picks the size and method, and opens the input screen. */
    private static InputActivity open(int rows, int columns, boolean leastCost) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the bars and radio buttons are set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SeekBar) main.findViewById(R.id.bar_row)).setProgress(rows);
        ((SeekBar) main.findViewById(R.id.bar_column)).setProgress(columns);
        ((RadioGroup) main.findViewById(R.id.rbg)).getChildAt(leastCost ? 1 : 0).performClick();
        // The click only records the intent MainActivity starts, so the next statement builds
        // InputActivity from that intent itself.
        main.findViewById(R.id.button).performClick();
        return Robolectric.buildActivity(InputActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    /** The input cell at a grid position: a source row's last cell is its supply, the last row is demand. */
    private static EditText cell(InputActivity a, int row, int column) {
        // Child 0 of the table is the header row and child 0 of each row is its label, hence the
        // +1 on both; in a 3×4 grid, for example, cell(a, 3, 2) is the demand of D3.
        TableRow tr = (TableRow) ((TableLayout) a.findViewById(R.id.table)).getChildAt(row + 1);
        return (EditText) tr.getChildAt(column + 1);
    }

    private static InputActivity openAndType(boolean leastCost, String[] supply, String[] demand, String[][] cost) {
        InputActivity a = open(supply.length, demand.length, leastCost);
        for (int i = 0; i < supply.length; i++) {
            for (int j = 0; j < demand.length; j++) {
                cell(a, i, j).setText(cost[i][j]);
            }
            // Column demand.length, one past the last cost, is the supply cell of source i.
            cell(a, i, demand.length).setText(supply[i]);
        }
        for (int j = 0; j < demand.length; j++) {
            // Row supply.length, below the last source, holds the demands.
            cell(a, supply.length, j).setText(demand[j]);
        }
        return a;
    }

    /** The allocations shown in a result table, one string per source. */
    private static String shown(InputActivity a, int tableId) {
        TableLayout t = a.findViewById(tableId);
        StringBuilder text = new StringBuilder();
        // Skips the header row and the last row, and in each row the label and the last cell, so
        // that only allocation cells are read, as in "10 10 0 0 / 0 15 15 0 / 0 0 0 25".
        for (int i = 1; i < t.getChildCount() - 1; i++) {
            TableRow tr = (TableRow) t.getChildAt(i);
            text.append(i > 1 ? " / " : "");
            for (int j = 1; j < tr.getChildCount() - 1; j++) {
                text.append(j > 1 ? " " : "").append(((TextView) tr.getChildAt(j)).getText().toString().trim());
            }
        }
        return text.toString();
    }

    /** Taps a view, then lets the app run as long as a user takes to look, animations included. */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper for one second of its clock runs the work posted by the click,
        // delayed tasks and animations included, before the checks read any view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int visibility(InputActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String text(InputActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void typingStoresEachCellInModel() {
        InputActivity a = open(2, 3, false);
        // In this 2×3 grid, (1,2) is a cost, (0,3) is the supply of S1 and (2,1) is the demand of
        // D2; each is expected in Model right after setText, with no button press.
        cell(a, 1, 2).setText("7");
        cell(a, 0, 3).setText("15");
        cell(a, 2, 1).setText("4");
        assertEquals(7, Model.getVal(1, 2));
        assertEquals(15, Model.getSupply(0));
        assertEquals(4, Model.getDemand(1));
        // Clearing a cost cell is expected to reset its Model value to 0 rather than keep 7.
        cell(a, 1, 2).setText("");
        assertEquals(0, Model.getVal(1, 2));
    }

    @Test
    public void northWestCornerThenSteppingStoneThenOptimisasi() {
        InputActivity a = openAndType(false, SUPPLY, DEMAND, COST);
        assertEquals(View.GONE, visibility(a, R.id.optimize));
        click(a.findViewById(R.id.calculate));
        assertEquals(View.VISIBLE, visibility(a, R.id.card_table2));
        assertEquals("HASIL NORTHWEST CORNER", text(a, R.id.tv_card2));
        // North West Corner sends 10 and 10 from S1 to D1 and D2, 15 and 15 from S2 to D2 and D3,
        // and 25 from S3 to D4, so the total is 10·8+10·6+15·12+15·13+25·5 = 640.
        assertEquals("10 10 0 0 / 0 15 15 0 / 0 0 0 25", shown(a, R.id.table2));
        assertTrue(text(a, R.id.solution1).endsWith("Total Biaya : 640\n"));
        assertEquals(View.VISIBLE, visibility(a, R.id.step));
        // No dialog is expected after this start, unlike optimalAtOnceHidesSteppingStone, where
        // one follows calculate at once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(a.findViewById(R.id.step));
        assertEquals(View.VISIBLE, visibility(a, R.id.card_table3));
        // One step moves 10 units round the loop S1-D3 +, S2-D3 −, S2-D1 +, S1-D1 −; each unit
        // changes the cost by 10−13+9−8 = −2, so the total becomes 640 − 20 = 620.
        assertEquals("0 10 10 0 / 10 15 5 0 / 0 0 0 25", shown(a, R.id.table3));
        assertTrue(text(a, R.id.solution2).endsWith("Total Biaya : 620\n"));
        int accent = a.getResources().getColor(R.color.colorAccent);
        TableLayout t3 = a.findViewById(R.id.table3);
        // The four cells expected in the accent colour are exactly that loop, the two cells
        // gaining units listed first.
        for (int[] c : new int[][] {{0, 2}, {1, 0}, {0, 0}, {1, 2}}) {
            TextView v = (TextView) ((TableRow) t3.getChildAt(c[0] + 1)).getChildAt(c[1] + 1);
            assertEquals(accent, v.getCurrentTextColor());
        }
        assertEquals(View.GONE, visibility(a, R.id.step));

        click(a.findViewById(R.id.optimize));
        // Optimize continues from the stepped table to 605, which is 60+100+90+65+105+135+50.
        assertEquals("0 10 10 0 / 10 0 5 15 / 0 15 0 10", shown(a, R.id.table3));
        assertTrue(text(a, R.id.solution2).endsWith("Total Biaya : 605\n"));
        assertDialog("Selamat", "Solusi optimal didapatkan :)");
        assertEquals(View.GONE, visibility(a, R.id.optimize));
    }

    @Test
    public void leastCostThenSteppingStoneReachesOptimum() {
        InputActivity a = openAndType(true, SUPPLY, DEMAND, COST);
        click(a.findViewById(R.id.calculate));
        assertEquals("HASIL LEAST COST", text(a, R.id.tv_card2));
        // Least Cost takes S3-D4 at 5 (25 units), then S1-D2 at 6 (20), then S2-D1 at 9 (10),
        // S2-D2 at 12 (5) and S2-D3 at 13 (15), giving 125+120+90+60+195 = 590.
        assertEquals("0 20 0 0 / 10 5 15 0 / 0 0 0 25", shown(a, R.id.table2));
        assertTrue(text(a, R.id.solution1).endsWith("Total Biaya : 590\n"));

        click(a.findViewById(R.id.step));
        // Here a single step already reaches the optimum of 585, so the dialog appears and both
        // buttons are hidden.
        assertTrue(text(a, R.id.solution2).endsWith("Total Biaya : 585\n"));
        assertDialog("Selamat", "Solusi optimal didapatkan :)");
        assertEquals(View.GONE, visibility(a, R.id.step));
        assertEquals(View.GONE, visibility(a, R.id.optimize));
    }

    @Test
    public void optimalAtOnceHidesSteppingStone() {
        InputActivity a = openAndType(false, new String[] {"10", "10"}, new String[] {"10", "10"},
                new String[][] {{"1", "5"}, {"5", "1"}});
        // North West Corner puts 10 on S1-D1 and 10 on S2-D2, already the two cost-1 routes, for a
        // total of 20, so the step button is never expected to show.
        click(a.findViewById(R.id.calculate));
        assertTrue(text(a, R.id.solution1).endsWith("Total Biaya : 20\n"));
        assertDialog("Selamat", "Solusi optimal didapatkan :)");
        assertEquals(View.GONE, visibility(a, R.id.step));
    }

    @Test
    public void wrongInputIsRefused() {
        InputActivity a = openAndType(false, SUPPLY, DEMAND, COST);
        // (1,4) is the supply of S2; an emptied cell counts as 0 and is refused.
        cell(a, 1, 4).setText("");
        click(a.findViewById(R.id.calculate));
        assertDialog("Input Salah", "Supply/Demand tidak boleh 0!");
        // Dismissed so that the next check fails if no new dialog is shown, because a dismissed
        // latest dialog is not showing.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        cell(a, 1, 4).setText("30");
        // (3,2) is the demand of D3; a typed 0 is refused just like an empty cell.
        cell(a, 3, 2).setText("0");
        click(a.findViewById(R.id.calculate));
        assertDialog("Input Salah", "Supply/Demand tidak boleh 0!");
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        cell(a, 3, 2).setText("16");
        click(a.findViewById(R.id.calculate));
        // With D3 at 16 the demands total 76 against 75 of supply, so the input is refused and no
        // result card appears.
        assertDialog("Input Salah", "Jumlah Supply/Demand tidak sama!");
        assertEquals(View.GONE, visibility(a, R.id.card_table2));
    }

    @Test
    public void resetAsksThenHidesOrClears() {
        InputActivity a = openAndType(false, SUPPLY, DEMAND, COST);
        click(a.findViewById(R.id.calculate));
        click(a.findViewById(R.id.optimize));
        assertEquals(View.VISIBLE, visibility(a, R.id.card_table3));
        // Optimize pressed straight after calculate is expected to show the same table as one step
        // in the North West Corner test.
        assertEquals("0 10 10 0 / 10 15 5 0 / 0 0 0 25", shown(a, R.id.table3));

        click(a.findViewById(R.id.reset));
        assertDialog("Retry", "Ingin mencoba input baru?");
        // The test keeps this dialog and clicks its buttons after later resets too, so it expects
        // every reset to show this same dialog again.
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        click(retry.getButton(AlertDialog.BUTTON_NEGATIVE));
        // The negative button leaves the results on screen.
        assertEquals(View.VISIBLE, visibility(a, R.id.card_table2));

        click(a.findViewById(R.id.reset));
        click(retry.getButton(AlertDialog.BUTTON_POSITIVE));
        // Without the checkbox, the positive button hides both result cards and both buttons but
        // keeps the typed grid and the Model values.
        assertEquals(View.GONE, visibility(a, R.id.card_table2));
        assertEquals(View.GONE, visibility(a, R.id.card_table3));
        assertEquals(View.GONE, visibility(a, R.id.step));
        assertEquals(View.GONE, visibility(a, R.id.optimize));
        assertEquals("8", cell(a, 0, 0).getText().toString());
        assertEquals(20, Model.getSupply(0));

        click(a.findViewById(R.id.reset));
        ((CheckBox) retry.findViewById(R.id.checkbox)).setChecked(true);
        // With the checkbox ticked, the positive button also empties every cell and resets costs,
        // supplies and demands in Model to 0.
        click(retry.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("", cell(a, 0, 0).getText().toString());
        assertEquals(0, Model.getVal(0, 0));
        assertEquals(0, Model.getSupply(0));
        assertEquals(0, Model.getDemand(3));
        assertEquals(View.GONE, visibility(a, R.id.card_table2));
        assertEquals(View.GONE, visibility(a, R.id.optimize));
    }
}
