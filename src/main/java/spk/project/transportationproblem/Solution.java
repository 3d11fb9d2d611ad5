package spk.project.transportationproblem;

/**
 * One allocation of the transportation problem: the quantity sent from a source (row) to a
 * destination (column).
 */
public class Solution {

    /**
     * Row and column are zero-based; TransportationSolver only creates one with a positive
     * quantity.
     */
    private final int row, column, quantity;

    public Solution(int row, int column, int quantity) {
        this.row = row;
        this.column = column;
        this.quantity = quantity;
    }

    /**
     * @return "row column quantity", single spaces, as InputActivity.solveProblem splits it
     */
    @Override
    public String toString() {
        return row + " " + column + " " + quantity;
    }
}
