package spk.project.transportationproblem;

import java.util.Arrays;

/**
 * Static state of one transportation problem: the grid size, the chosen method, the unit cost of
 * each route, the supply of each source, the demand of each destination and the allocations.
 * Values arrive as the text of the input cells; supply and demand keep that text, so an empty cell
 * can be told from a typed number.
 */
public class Model {

    public static final int NORTH_WEST_METHOD = 0;
    public static final int LEAST_COST_METHOD = 1;

    /**
     * Static, so one grid is shared by every activity and test; it keeps its values until
     * initValues or a setter replaces them.
     */
    private static int rows, columns, method;
    private static int[][] val, sol;
    private static String[] supply, demand;

    public static void setRows(int rows) {
        Model.rows = rows;
    }

    public static int getRows() {
        return rows;
    }

    public static void setColumns(int columns) {
        Model.columns = columns;
    }

    public static int getColumns() {
        return columns;
    }

    public static void setMethod(int method) {
        Model.method = method;
    }

    public static int getMethod() {
        return method;
    }

    /**
     * Sizes every array from the current rows and columns: costs and allocations 0, supply and
     * demand empty.
     */
    public static void initValues() {
        // Call only after setRows and setColumns; the arrays are sized once here, so a later size
        // change needs another call.
        val = new int[rows][columns];
        sol = new int[rows][columns];
        supply = new String[rows];
        demand = new String[columns];
        Arrays.fill(supply, "");
        Arrays.fill(demand, "");
    }

    public static void setVal(int row, int column, String value) {
        // Unlike supply and demand, an empty or non-numeric cost throws NumberFormatException
        // here.
        val[row][column] = Integer.parseInt(value);
    }

    public static int getVal(int row, int column) {
        return val[row][column];
    }

    public static void setSol(int row, int column, String value) {
        sol[row][column] = Integer.parseInt(value);
    }

    public static int getSol(int row, int column) {
        return sol[row][column];
    }

    public static void delAllSol() {
        // Clears only the allocations; costs, supply and demand stay.
        sol = new int[rows][columns];
    }

    public static void setSupply(int row, String value) {
        supply[row] = value;
    }

    public static int getSupply(int row) {
        return toInt(supply[row]);
    }

    public static void setDemand(int column, String value) {
        demand[column] = value;
    }

    public static int getDemand(int column) {
        return toInt(demand[column]);
    }

    public static boolean isValidSupply() {
        return isValid(supply);
    }

    public static boolean isValidDemand() {
        return isValid(demand);
    }

    public static int sumSupply() {
        return sum(supply);
    }

    public static int sumDemand() {
        return sum(demand);
    }

    /**
     * @return one string per source, its allocations in column order joined by "-"
     */
    public static String[] printSolutionArr() {
        String[] result = new String[rows];
        for (int i = 0; i < rows; i++) {
            StringBuilder row = new StringBuilder();
            for (int j = 0; j < columns; j++) {
                if (j > 0) {
                    row.append("-");
                }
                row.append(sol[i][j]);
            }
            result[i] = row.toString();
        }
        return result;
    }

    /**
     * @return a line for each route that carries goods: source, destination, quantity and cost
     */
    public static String printFeasibleSolution() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // Empty routes are left out; sources and destinations are numbered from 1.
                if (sol[i][j] > 0) {
                    text.append("S").append(i + 1).append(" -> D").append(j + 1).append(" : ")
                            .append(sol[i][j]).append(" x ").append(val[i][j]).append(" = ")
                            .append(sol[i][j] * val[i][j]).append("\n");
                }
            }
        }
        return text.toString();
    }

    /**
     * @return the total cost, the sum of allocation times unit cost
     */
    public static int printFeasible() {
        int total = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // For the balanced example in the tests, North West Corner gives 10×8 + 10×6 +
                // 15×12 + 15×13 + 25×5 = 640.
                total += sol[i][j] * val[i][j];
            }
        }
        return total;
    }

    private static int toInt(String value) {
        // An empty cell counts as 0; any other non-numeric text throws NumberFormatException.
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static int sum(String[] values) {
        int sum = 0;
        for (String value : values) {
            sum += toInt(value);
        }
        return sum;
    }

    private static boolean isValid(String[] values) {
        for (String value : values) {
            // Empty or zero fails, but a negative number passes. With no entries the result is
            // true.
            if (toInt(value) == 0) {
                return false;
            }
        }
        return true;
    }
}
