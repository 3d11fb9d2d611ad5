/*
 * Checks the start screen end to end: the launcher intent opens MainActivity, its size bars and
 * method choice are stored in Model when the button is pressed, and the InputActivity it starts
 * builds an input grid of the chosen size.
 */
package spk.project.transportationproblem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startStoresChoicesAndOpensInputGrid() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent through the package manager checks that the manifest names
        // MainActivity as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        ((SeekBar) main.findViewById(R.id.bar_row)).setProgress(3);
        ((SeekBar) main.findViewById(R.id.bar_column)).setProgress(4);
        ((RadioGroup) main.findViewById(R.id.rbg)).getChildAt(1).performClick();
        // Radio child 1 is expected to choose Least Cost, and progress values 3 and 4 are stored
        // as the counts themselves.
        main.findViewById(R.id.button).performClick();

        assertEquals(3, Model.getRows());
        assertEquals(4, Model.getColumns());
        assertEquals(Model.LEAST_COST_METHOD, Model.getMethod());
        // The started activity is only recorded, not launched, so it is built from that intent to
        // inspect its grid.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), next.getComponent().getClassName());

        InputActivity input = Robolectric.buildActivity(InputActivity.class, next).setup().get();
        TableLayout table = input.findViewById(R.id.table);
        // One header row, one row per source and one demand row.
        assertEquals(1 + 3 + 1, table.getChildCount());
        for (int i = 0; i < table.getChildCount(); i++) {
            // label, 4 destination cells, then the supply cell (blank in the header's place)
            assertEquals(1 + 4 + 1, ((TableRow) table.getChildAt(i)).getChildCount());
        }
    }
}
