/*
 * Start screen that reads the table size and the initial-solution method and hands them to
 * InputActivity through the static Model. The start button stores the column and row counts from
 * the two seek bars and resets Model's values. It then sets the method and launches InputActivity,
 * which builds its tables from these Model settings.
 */
package spk.project.transportationproblem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RadioButton r =  findViewById(R.id.radioButton);
        // Checking the first radio button up front means the group has a checked button when start
        // is pressed, so the lookup below finds one.
        r.setChecked(true);
        Button start = findViewById(R.id.button);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscreteSeekBar bar_column = findViewById(R.id.bar_column);
                DiscreteSeekBar bar_row = findViewById(R.id.bar_row);
                Model.setColumns(bar_column.getProgress());
                Model.setRows(bar_row.getProgress());
                // initValues runs after the new row and column counts are stored.
                Model.initValues();
                RadioGroup rg=findViewById(R.id.rbg);
                int selectedId=rg.getCheckedRadioButtonId();
                RadioButton method=findViewById(selectedId);
                // The method is chosen by the button's exact label: only "North West Corner"
                // selects the north-west rule, and any other label selects least cost.
                if(method.getText().equals("North West Corner")) {
                    Model.setMethod(Model.NORTH_WEST_METHOD);
                } else {
                    Model.setMethod(Model.LEAST_COST_METHOD);
                }
                Intent intent = new Intent(MainActivity.this, InputActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

    }
}
