/*
 * Collects a transportation problem's costs, supplies and demands in an editable table. It then
 * shows an initial allocation and lets the user improve it one stepping-stone move at a time.
 * Every input cell writes straight into the static Model on each edit, so Model, not the views,
 * holds the problem. solveProblem copies Model into a TransportationSolver, stores the solver's
 * allocation back in Model, and renders it in the second card. steppingStone and cekSteppingStone
 * then read and rewrite that stored allocation in place, and the third card is redrawn from it
 * after each move.
 */
package spk.project.transportationproblem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class InputActivity extends AppCompatActivity {

    /**
     * calculate hides itself and shows step and optimize once a solution is computed; the reset
     * dialog reverses that, so the flow always restarts from calculate.
     */
    Button calculate,step,optimize;
    /**
     * card2 shows the initial allocation and card3 the allocation after the latest stepping-stone
     * move; both are hidden again by the reset dialog.
     */
    CardView card2,card3;
    /**
     * Receives focus after a calculation, so focus leaves the input cells once the keyboard is
     * hidden.
     */
    EditText edit_thief;
    /**
     * tl is the editable input table, tl2 the read-only initial solution and tl3 the read-only
     * solution after moves; each is cleared and rebuilt row by row rather than updated in place.
     */
    TableLayout tl,tl2,tl3;
    /**
     * solution1 and solution2 hold the cell listing and total cost for tl2 and tl3; tv_card2 shows
     * which initial method was used.
     */
    TextView solution1,solution2,tv_card2;
    ImageButton reset;
    /**
     * Keys of the form "row col" for the four cells changed by the last stepping-stone move,
     * compared by getRow2 to tint those cells; empty strings match no cell.
     */
    String[] optimized;
    ScrollView scroll_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Filled with empty strings so the equals checks in getRow2 never meet null before the
        // first move.
        optimized = new String[4];
        for(int i=0;i<optimized.length;i++) {
            optimized[i] = "";
        }
        tl = findViewById(R.id.table);
        tl.setVerticalScrollBarEnabled(true);

        tl2 = findViewById(R.id.table2);
        tl2.setVerticalScrollBarEnabled(true);

        tl3 = findViewById(R.id.table3);
        tl3.setVerticalScrollBarEnabled(true);

        edit_thief = findViewById(R.id.edit_thief);

        // Input table layout: header row, one row per source, then a demand row; getRow ignores
        // row_no when last_row is true, so 0 is passed for it.
        tl.addView(getFirstRow());
        for (int i = 0; i < Model.getRows(); i++)
        {
            tl.addView(getRow(i,false));
        }

        tl.addView(getRow(0,true));

        card2 = findViewById(R.id.card_table2);
        card3 = findViewById(R.id.card_table3);

        solution1 = findViewById(R.id.solution1);
        solution2 = findViewById(R.id.solution2);
        tv_card2 = findViewById(R.id.tv_card2);
        scroll_layout = findViewById(R.id.scroll_layout);

        // One-element array so the checkbox listener can change a value read by the dialog's
        // button listener, since captured locals must be effectively final.
        final boolean[] CLEAR_ALL = {false};

        View checkBoxView = View.inflate(this, R.layout.checkbox, null);
        CheckBox checkBox = checkBoxView.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                CLEAR_ALL[0] = isChecked;
            }
        });
        checkBox.setText("Hapus input yang ada");

        // Built once and reused on every reset tap, so the checkbox and CLEAR_ALL keep their last
        // state between showings.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Retry");
        alertDialog.setMessage("Ingin mencoba input baru?");
        alertDialog.setView(checkBoxView);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the "clear input" choice resets Model and rebuilds the input table;
                        // otherwise the typed values stay and just the result cards and the move
                        // buttons are hidden so the user can edit and calculate again.
                        if(CLEAR_ALL[0]) {
                            card2.setVisibility(View.GONE);
                            card3.setVisibility(View.GONE);
                            // calculate, step and optimize are assigned further down in onCreate;
                            // this works because the handler can only run after onCreate returns
                            // and reset is tapped.
                            calculate.setVisibility(View.VISIBLE);
                            step.setVisibility(View.GONE);
                            optimize.setVisibility(View.GONE);
                            Model.initValues();
                            Model.delAllSol();
                            // The new EditTexts start empty and get their watchers after setText,
                            // so rebuilding the table writes nothing into Model.
                            tl.removeAllViews();
                            tl.addView(getFirstRow());
                            for (int i = 0; i < Model.getRows(); i++)
                            {
                                tl.addView(getRow(i,false));
                            }
                            tl.addView(getRow(0,true));
                        } else {
                            card2.setVisibility(View.GONE);
                            card3.setVisibility(View.GONE);
                            calculate.setVisibility(View.VISIBLE);
                            step.setVisibility(View.GONE);
                            optimize.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                "BATAL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });

        reset = findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.show();
            }
        });

        calculate = findViewById(R.id.calculate);
        calculate.setText("HITUNG");
        calculate.setTextSize(12);
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A failed isValidSupply or isValidDemand leads to the zero-value message below;
                // otherwise totals must balance, e.g. supplies 30+20 against demands 25+25 pass,
                // while 30+20 against 25+30 shows the mismatch dialog.
                if(Model.isValidSupply() && Model.isValidDemand()) {
                    if(Model.sumSupply() != Model.sumDemand()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(InputActivity.this).create();
                        alertDialog.setTitle("Input Salah");
                        alertDialog.setMessage("Jumlah Supply/Demand tidak sama!");

                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    } else {
                        // The keyboard is hidden and focus moved to edit_thief before the results
                        // appear.
                        hideSoftKeyboard(InputActivity.this, v);
                        edit_thief.requestFocus();
                        card3.setVisibility(View.GONE);
                        // The 100 ms alpha animation's end listener scrolls to the bottom so the
                        // new card is in view; card2 is also made visible right away below, so it
                        // shows before the animation ends.
                        card2.animate()
                                .alpha(1.0f)
                                .setDuration(100)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        card2.setVisibility(View.VISIBLE);
                                        JumpToEnd(v);
                                    }
                                });
                        card2.setVisibility(View.VISIBLE);
                        // solveProblem must run before cekSteppingStone, since the check reads the
                        // allocation it stores in Model.
                        solveProblem();
                        calculate.setVisibility(View.GONE);
                        step.setVisibility(View.VISIBLE);
                        optimize.setVisibility(View.VISIBLE);
                        // No improving four-cell loop means the initial allocation is reported as
                        // optimal and step is withdrawn.
                        if (!cekSteppingStone()) {

                            AlertDialog alertDialog = new AlertDialog.Builder(InputActivity.this).create();
                            alertDialog.setTitle("Selamat");
                            alertDialog.setMessage("Solusi optimal didapatkan :)");

                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                            step.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Reached when isValidSupply or isValidDemand returns false.
                    AlertDialog alertDialog = new AlertDialog.Builder(InputActivity.this).create();
                    alertDialog.setTitle("Input Salah");
                    alertDialog.setMessage("Supply/Demand tidak boleh 0!");

                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }
            }
        });
        step = findViewById(R.id.step);
        step.setText("Stepping Stone");
        step.setTextSize(12);
        step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Applies at most one move to Model's allocation and records the moved cells in
                // optimized before the table is redrawn, so getRow2 can tint them.
                steppingStone();
                card3.animate()
                        .alpha(1.0f)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                card3.setVisibility(View.VISIBLE);
                                JumpToEnd(v);
                            }
                        });
                card3.setVisibility(View.VISIBLE);
                // tl3 is rebuilt from Model.printSolutionArr, one string per source row with cells
                // separated by '-', e.g. "10-0-20" becomes three cells; isStep true turns on the
                // highlighting.
                tl3.removeAllViews();
                tl3.addView(getFirstRow2());
                String[] string = Model.printSolutionArr();
                String[] str;
                for (int i = 0; i < Model.getRows(); ++i) {
                    str = string[i].split("-");
                    tl3.addView(getRow2(i,false,true,str));
                }
                // The demand row ignores str and reads Model.getDemand, so null is passed.
                tl3.addView(getRow2(0,true,true,null));
                String x = "";
                x += Model.printFeasibleSolution();
                x += "Total Biaya : " + Model.printFeasible() + "\n";
                solution2.setText(x);

                // step makes a single move and hides itself after each use, leaving optimize for
                // further moves.
                step.setVisibility(View.GONE);
                // If no improving loop remains after this move, both move buttons are withdrawn.
                if (!cekSteppingStone()) {

                    AlertDialog alertDialog = new AlertDialog.Builder(InputActivity.this).create();
                    alertDialog.setTitle("Selamat");
                    alertDialog.setMessage("Solusi optimal didapatkan :)");

                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                    step.setVisibility(View.GONE);
                    optimize.setVisibility(View.GONE);
                }
            }
        });

        optimize = findViewById(R.id.optimize);
        optimize.setText("Optimisasi");
        optimize.setTextSize(12);
        optimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as step but without the card animation and without hiding step; each tap
                // applies one more move until cekSteppingStone returns false, which hides
                // optimize.
                steppingStone();
                card3.setVisibility(View.VISIBLE);
                tl3.removeAllViews();
                tl3.addView(getFirstRow2());
                String[] string = Model.printSolutionArr();
                String[] str;
                for (int i = 0; i < Model.getRows(); ++i) {
                    str = string[i].split("-");
                    tl3.addView(getRow2(i,false,true,str));
                }
                tl3.addView(getRow2(0,true,true,null));
                String x = "";
                x += Model.printFeasibleSolution();
                x += "Total Biaya : " + Model.printFeasible() + "\n";
                solution2.setText(x);
                if (!cekSteppingStone()) {

                    AlertDialog alertDialog = new AlertDialog.Builder(InputActivity.this).create();
                    alertDialog.setTitle("Selamat");
                    alertDialog.setMessage("Solusi optimal didapatkan :)");

                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                    optimize.setVisibility(View.GONE);
                }
            }
        });
    }
    public void JumpToEnd(View V)
    {
        ScrollView sv = findViewById(R.id.scroll_layout);
        // Scrolls to the bottom edge of the scroll view's first child, which is the end of all its
        // content.
        sv.smoothScrollTo(0, sv.getChildAt(0).getBottom());
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the view's application window token, so any view attached to this activity's window
        // can be passed.
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
    public void solveProblem() {

        // A new solver is sized from Model and filled with supplies, demands and costs on every
        // calculation, so no state carries over from an earlier run.
        TransportationSolver solver = new TransportationSolver(Model.getRows(), Model.getColumns());

        for (int i = 0; i < Model.getRows(); ++i) {
            solver.setStock(Model.getSupply(i),i);
        }
        for (int i = 0; i < Model.getColumns(); ++i) {
            solver.setRequired(Model.getDemand(i),i);
        }
        for (int i = 0; i < Model.getRows(); ++i) {
            for (int j = 0; j < Model.getColumns(); ++j) {
                solver.setCost(Model.getVal(i,j),i,j);
            }
        }
        // build the initial solution with the chosen method
        if(Model.getMethod() == Model.NORTH_WEST_METHOD) {
            solver.northWestCorner();
            tv_card2.setText("HASIL NORTHWEST CORNER");
        } else {
            solver.leastCostRule();
            tv_card2.setText("HASIL LEAST COST");
        }
        // The previous allocation is cleared before copying, so only the solver's cells remain.
        // Each Solution's toString is parsed as "row column quantity" separated by single spaces;
        // e.g. "1 2 15" stores "15" at row 1, column 2.
        Model.delAllSol();
        for (Solution t : solver.feasible) {
            String[] arr = t.toString().split(" ");
            int k = Integer.parseInt(arr[0]);
            int l = Integer.parseInt(arr[1]);
            Model.setSol(k,l,arr[2]);
        }

        //Print Solution
        tl2.removeAllViews();
        // tl2 is built with isStep false, so no cells are tinted in the initial solution.
        tl2.addView(getFirstRow2());
        String[] string = Model.printSolutionArr();
        String[] str;
        for (int i = 0; i < Model.getRows(); ++i) {
            str = string[i].split("-");
            tl2.addView(getRow2(i,false,false,str));
        }
        // The demand row reads Model.getDemand, so the string array passed here is not used for
        // its cells.
        tl2.addView(getRow2(0,true,false,string));
        String x = "";
        x += Model.printFeasibleSolution();
        x += "Total Biaya : " + Model.printFeasible() + "\n";
        solution1.setText(x);
    }
    /**
     * Check if we can still improve
     * @return true if stepping stone path is found, false if not
     */
    private boolean cekSteppingStone() {
        // Tests only rectangular loops. Each loop is built from an empty cell (i,j), an opposite
        // corner (k,l) and two allocated corners (i,l) and (k,j); units would move into (i,j) and
        // (k,l) and out of the other two.
        boolean available = false;
        for (int i = 0; i < Model.getRows(); ++i) {
            for (int j = 0; j < Model.getColumns(); ++j) {
                int  s = Model.getSol(i, j);

                if(s == 0) {
                    int c1 = Model.getVal(i, j);
                    for (int k = 0; k < Model.getRows(); ++k) {
                        for (int l = 0; l < Model.getColumns(); ++l) {
                            // k != i and l != j keep the four cells distinct; (k,l) itself may be
                            // empty.
                            if (k != i && l != j) {
                                int s3 = Model.getSol(i, l);
                                int s4 = Model.getSol(k, j);
                                // Both cells that would give up units must hold some, otherwise
                                // the loop could move nothing.
                                if (s3 > 0 && s4 > 0) {
                                    int c2 = Model.getVal(k, l);
                                    int c3 = Model.getVal(i, l);

                                    int c4 = Model.getVal(k, j);
                                    // Net cost per unit moved round the loop, added at (i,j) and
                                    // (k,l) and removed at (i,l) and (k,j). E.g. c1=2, c2=3, c3=4,
                                    // c4=5 give 5-9=-4, so each unit shifted saves 4.
                                    int possible = ((c1 + c2) - (c3 + c4));

                                    if (possible < 0) {
                                        // Scanning continues after a hit; the result only says
                                        // whether any improving loop exists.
                                        available = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return available;
    }
    /**
     * Applies the first improving stepping stone move found
     */
    private void steppingStone() {
        // Scans empty cells in row order and, for each, corners in row order, so the move applied
        // is the first improving loop found, not the one with the largest saving.
        for (int i = 0; i < Model.getRows(); ++i) {
            for (int j = 0; j < Model.getColumns(); ++j) {
                int  s = Model.getSol(i, j);
                if(s == 0) {
                    // s1 is the empty cell's quantity, so it is 0 here and ends equal to min.
                    int s1 = Model.getSol(i, j);
                    int c1 = Model.getVal(i, j);
                    for (int k = 0; k < Model.getRows(); ++k) {
                        for (int l = 0; l < Model.getColumns(); ++l) {
                            if (k != i && l != j) {
                                int s2 = Model.getSol(k, l);
                                int s3 = Model.getSol(i, l);
                                int s4 = Model.getSol(k, j);
                                if (s3 > 0 && s4 > 0) {
                                    int c2 = Model.getVal(k, l);
                                    int c3 = Model.getVal(i, l);
                                    int c4 = Model.getVal(k, j);
                                    int possible = ((c1 + c2) - (c3 + c4));

                                    if (possible < 0) {
                                        // Find out the minimum quantity on wrong position.
                                        int min = Math.min(s3, s4);
                                        // Shifting min keeps every row and column total unchanged,
                                        // since rows i and k and columns j and l each get +min
                                        // once and -min once. No cell goes negative, and at least
                                        // one of (i,l) and (k,j) becomes 0. E.g. s3=30 and s4=20
                                        // give min=20, so (i,j)=20, (k,l) rises by 20, (i,l)=10
                                        // and (k,j)=0, changing total cost by 20*possible.
                                        s1 += min;
                                        s2 += min;
                                        s3 -= min;
                                        s4 -= min;

                                        // Quantities are written back as strings, the same form
                                        // solveProblem uses when storing the solver's cells.
                                        Model.setSol(i, j, String.valueOf(s1));
                                        Model.setSol(k, l, String.valueOf(s2));
                                        Model.setSol(i, l, String.valueOf(s3));
                                        Model.setSol(k, j, String.valueOf(s4));
                                        // Keys use the same "row col" form that getRow2 builds for
                                        // comparison; if no move is found, the keys from the
                                        // previous move stay as they are.
                                        optimized[0] = i+" "+j;
                                        optimized[1] = k+" "+l;
                                        optimized[2] = i+" "+l;
                                        optimized[3] = k+" "+j;
                                        // Returns after one move so each button tap advances
                                        // exactly one step.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * TABLE 1 FIRST ROW
     * @return return view
     */
    public TableRow getFirstRow() {

        // Header cells are a corner label, D1..Dn numbered from 1 for display, and a Supply
        // heading, giving Model.getColumns()+2 cells to line up with the rows from getRow.
        TableRow tr = new TableRow(this);

        TextView corner = new TextView(this);
        corner.setText("Source/Dest");
        corner.setTextSize(10);
        tr.addView(corner);
        TextView d ;
        for ( int i = 0; i < Model.getColumns(); i++) {
            d = new TextView(this);
            d.setText(" D" + (i + 1));
            d.setText(d.getText() + "       ");
            d.setTextColor(getResources().getColor(R.color.colorPrimary));
            d.setTextSize(18);
            tr.addView(d);
        }
        TextView supply = new TextView(this);
        supply.setText(" Supply ");
        supply.setTextSize(18);
        tr.addView(supply);
        return tr;
    }


    /**
     * TABLE 2 FIRST ROW
     * @return return view
     */
    public TableRow getFirstRow2() {

        // Builds the same cells as getFirstRow; a separate row is needed for each table because a
        // view can have only one parent.
        TableRow tr = new TableRow(this);

        TextView corner = new TextView(this);
        corner.setText("Source/Dest");
        corner.setTextSize(10);
        tr.addView(corner);
        TextView d ;
        for ( int i = 0; i < Model.getColumns(); i++) {
            d = new TextView(this);
            d.setText(" D" + (i + 1));
            d.setText(d.getText() + "       ");
            d.setTextColor(getResources().getColor(R.color.colorPrimary));
            d.setTextSize(18);
            tr.addView(d);
        }
        TextView supply = new TextView(this);
        supply.setText(" Supply ");
        supply.setTextSize(18);
        tr.addView(supply);
        return tr;
    }


    /**
     * TABLE 1 SOURCE ROW
     * @return return view
     */
    @SuppressLint("SetTextI18n")
    public TableRow getRow(final int row_no,final Boolean last_row) {
        // Source rows take editable costs and a supply; the demand row (last_row true) takes
        // demands and ends with a blank cell so the columns line up.
        TableRow tr = new TableRow(this);

        TextView s = new TextView(this);
        if (!last_row) {
            s.setText("S" + (row_no + 1));
            s.setText(s.getText() + "       ");
            s.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else
            s.setText("Demand ");

        s.setTextSize(18);
        tr.addView(s);

        for (int j = 0; j < Model.getColumns(); ++j) {
            // col_no is a final copy of j for this iteration, so each watcher writes its own
            // column.
            final int col_no = j;
            // The field starts empty and its watcher is attached after setText, so building the
            // row writes nothing; every later edit is copied to Model at once.
            EditText m = new EditText(this);
            m.setText("");
            m.setInputType(InputType.TYPE_CLASS_NUMBER);
            m.setTextSize(18);
            m.addTextChangedListener(new TextWatcher(){

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    if(!last_row) {
                        // Clearing a cost cell stores "0", whereas demand and supply text is
                        // stored as typed, empty string included.
                        if(s.toString().equals(""))
                            Model.setVal(row_no,col_no,"0");
                        else
                        Model.setVal(row_no,col_no,s.toString());
                    }
                    else {
                        Model.setDemand(col_no,s.toString());
                    }
                }
            });
            tr.addView(m);
        }

        if(!last_row) {
            EditText d = new EditText(this);
            d.setText("");
            d.setInputType(InputType.TYPE_CLASS_NUMBER);
            d.setTextSize(18);
            d.addTextChangedListener(new TextWatcher(){

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    // Supply text is passed to Model unchanged, including an empty string after
                    // the field is cleared.
                    Model.setSupply(row_no,s.toString());
                }
            });
            tr.addView(d);
        } else {
            // Blank filler under the Supply column keeps the demand row as wide as the source
            // rows.
            TextView d = new TextView(this);
            d.setText("        ");
            d.setTextSize(18);
            tr.addView(d);
        }
        return tr;
    }


    /**
     * TABLE 2 SOURCE ROW
     * @return return view
     */
    @SuppressLint("SetTextI18n")
    public TableRow getRow2(final int row_no,final Boolean last_row,final Boolean isStep,final String[] str) {
        // Source rows show str[j] for each column plus Model's supply, and the demand row shows
        // Model's demands; str needs at least Model.getColumns() entries when last_row is false.
        TableRow tr = new TableRow(this);

        TextView s = new TextView(this);
        if (!last_row) {
            s.setText("S" + (row_no + 1));
            s.setText(s.getText() + "       ");
            s.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else
            s.setText("Demand ");

        s.setTextSize(18);
        tr.addView(s);
        if( last_row) {
            for (int j = 0; j < Model.getColumns(); ++j) {
                TextView m = new TextView(this);
                m.setText(" " + Model.getDemand(j));
                m.setTextSize(18);
                tr.addView(m);
            }
        } else
        {
            for (int j = 0; j < Model.getColumns(); ++j) {
                TextView m = new TextView(this);
                m.setText(" " + str[j]);
                // A cell is tinted with the accent colour only when isStep is true (tl3) and its
                // "row col" key is one of the four in optimized; e.g. row 1, column 2 matches "1
                // 2".
                for(int k=0;k<optimized.length;k++) {
                    if(isStep && optimized[k].equals(row_no+" "+j)) {
                        m.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                }
                m.setTextSize(18);
                tr.addView(m);
            }
        }
        if(!last_row) {
            TextView d = new TextView(this);
            // The supply column is read from Model, not from str, so str only needs the cost-cell
            // values.
            d.setText(" " + Model.getSupply(row_no));
            d.setTextSize(18);
            tr.addView(d);
        } else {
            TextView d = new TextView(this);
            d.setText("        ");
            d.setTextSize(18);
            tr.addView(d);
        }
        return tr;
    }

}
