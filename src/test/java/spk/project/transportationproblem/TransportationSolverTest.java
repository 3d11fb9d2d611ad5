/*
 * Checks both initial-solution methods against hand-worked allocations and totals, and checks
 * Model's supply and demand validation. solve fills Model from text as the input cells do, copies
 * the parsed values into a TransportationSolver and runs the chosen method. It then writes each
 * allocation back through Solution's text form, so printSolutionArr and printFeasible read the
 * result.
 */
package spk.project.transportationproblem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TransportationSolverTest {

    private static final String[] SUPPLY = {"20", "30", "25"};
    private static final String[] DEMAND = {"10", "25", "15", "25"};
    private static final int[][] COST = {{8, 6, 10, 9}, {9, 12, 13, 7}, {14, 9, 16, 5}};

    /** Fills Model, then runs the solver from it and stores its allocations as solveProblem does. */
    private static void solve(String[] supply, String[] demand, int[][] cost, int method) {
        Model.setRows(supply.length);
        Model.setColumns(demand.length);
        // initValues makes fresh arrays on each call, so a second solve in one test starts from
        // zero allocations instead of adding to the first.
        Model.initValues();
        TransportationSolver solver = new TransportationSolver(supply.length, demand.length);
        for (int i = 0; i < supply.length; i++) {
            Model.setSupply(i, supply[i]);
            solver.setStock(Model.getSupply(i), i);
            for (int j = 0; j < demand.length; j++) {
                solver.setCost(cost[i][j], i, j);
                Model.setVal(i, j, String.valueOf(cost[i][j]));
            }
        }
        for (int j = 0; j < demand.length; j++) {
            Model.setDemand(j, demand[j]);
            solver.setRequired(Model.getDemand(j), j);
        }
        if (method == Model.NORTH_WEST_METHOD) {
            solver.northWestCorner();
        } else {
            solver.leastCostRule();
        }
        for (Solution s : solver.feasible) {
            // toString gives "row column quantity", so the parts are the source index, the
            // destination index and the quantity text.
            String[] arr = s.toString().split(" ");
            Model.setSol(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), arr[2]);
        }
    }

    @Test
    public void northWestCornerStartsTopLeft() {
        solve(SUPPLY, DEMAND, COST, Model.NORTH_WEST_METHOD);
        // At (2,2) nothing is left for D3, so allocate stores nothing and the corner moves right
        // to D4.
        assertArrayEquals(new String[] {"10-10-0-0", "0-15-15-0", "0-0-0-25"}, Model.printSolutionArr());
        assertEquals(640, Model.printFeasible());
    }

    @Test
    public void leastCostTakesCheapestRoutesFirst() {
        solve(SUPPLY, DEMAND, COST, Model.LEAST_COST_METHOD);
        assertArrayEquals(new String[] {"0-20-0-0", "10-5-15-0", "0-0-0-25"}, Model.printSolutionArr());
        assertEquals(590, Model.printFeasible());
    }

    @Test
    public void sourceAndDestinationSpentAtOnce() {
        String[] supply = {"10", "15", "5"};
        String[] demand = {"10", "10", "10"};
        int[][] cost = {{4, 1, 3}, {2, 6, 5}, {1, 2, 7}};
        // S1 and D1 run out together at (0,0); the walk goes down, allocates 0 at (1,0), which is
        // not stored, then moves right.
        solve(supply, demand, cost, Model.NORTH_WEST_METHOD);
        assertArrayEquals(new String[] {"10-0-0", "0-10-5", "0-0-5"}, Model.printSolutionArr());
        solve(supply, demand, cost, Model.LEAST_COST_METHOD);
        // the two cost-1 routes tie: S1-D2 comes first in row order and spends S1 and D2 at once
        assertArrayEquals(new String[] {"0-10-0", "5-0-10", "5-0-0"}, Model.printSolutionArr());
        assertEquals(10 + 10 + 50 + 5, Model.printFeasible());
    }

    @Test
    public void supplyAndDemandMustBeFilledAndNotZero() {
        Model.setRows(2);
        Model.setColumns(2);
        Model.initValues();
        // New cells hold empty text, which reads as 0, so validation fails before anything is
        // typed.
        assertFalse(Model.isValidSupply());
        Model.setSupply(0, "5");
        Model.setSupply(1, "0");
        assertFalse(Model.isValidSupply());
        Model.setSupply(1, "7");
        assertTrue(Model.isValidSupply());
        Model.setDemand(0, "12");
        // D2 is still empty, so one filled demand is not enough.
        assertFalse(Model.isValidDemand());
        Model.setDemand(1, "");
        assertFalse(Model.isValidDemand());
    }
}
