package spk.project.transportationproblem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an initial solution of a balanced transportation problem by North West Corner or by
 * Least Cost; the allocations are left in feasible.
 */
public class TransportationSolver {

    private final int rows, columns;
    private final int[] stock, required;
    private final int[][] cost;
    /**
     * Package-private so callers can read the allocations in the order they were made.
     */
    final List<Solution> feasible = new ArrayList<>();

    public TransportationSolver(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        stock = new int[rows];
        required = new int[columns];
        cost = new int[rows][columns];
    }

    public void setStock(int value, int row) {
        stock[row] = value;
    }

    public void setRequired(int value, int column) {
        required[column] = value;
    }

    public void setCost(int value, int row, int column) {
        cost[row][column] = value;
    }

    /**
     * Starts top left; goes down when a source is spent, right otherwise.
     */
    public void northWestCorner() {
        int i = 0, j = 0;
        while (i < rows && j < columns) {
            allocate(i, j);
            // If source and destination run out together, only i moves; the next cell gets 0,
            // which allocate skips, and then j moves.
            if (stock[i] == 0) {
                i++;
            } else {
                j++;
            }
        }
    }

    /**
     * Repeatedly takes the cheapest route whose source and destination both still have some left,
     * the first in row order on a tie.
     */
    public void leastCostRule() {
        // Each allocate spends its source or its destination, so this ends within rows + columns
        // rounds.
        while (true) {
            int minRow = -1, minColumn = -1;
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < columns; j++) {
                    if (stock[i] > 0 && required[j] > 0
                            && (minRow < 0 || cost[i][j] < cost[minRow][minColumn])) {
                        minRow = i;
                        minColumn = j;
                    }
                }
            }
            if (minRow < 0) {
                return;
            }
            allocate(minRow, minColumn);
        }
    }

    private void allocate(int row, int column) {
        // Never negative; a cell with nothing left on either side adds no Solution.
        int quantity = Math.min(stock[row], required[column]);
        stock[row] -= quantity;
        required[column] -= quantity;
        if (quantity > 0) {
            feasible.add(new Solution(row, column, quantity));
        }
    }
}
