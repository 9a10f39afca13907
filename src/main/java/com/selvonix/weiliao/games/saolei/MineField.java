/*
 * Holds the minesweeper board as a grid padded by a one-cell border ring, so neighbour scans never
 * leave the array. The constructor picks the size and mine count from the level. generate then
 * places mines at random and stores each inner cell's count. Linear positions map to grid cells as
 * row = position / columns + 1 and column = position % columns + 1, a mapping shared by cellAt,
 * openCellByIndex and chordOpen; openCell takes one-based column and row. Opening marks cells
 * finished and floods outward from cells with no adjacent mines, while isSolved compares the
 * unopened count with the mine count.
 */
package com.selvonix.weiliao.games.saolei;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.saolei.view.MusicPlayerSaolei;
import com.selvonix.weiliao.utils.LogUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MineField {

    /**
     * Indexed [row][column]. Row 0, row rows + 1, column 0 and column columns + 1 form the border
     * ring.
     */
    CellState[][] cells;
    private int rows;
    private int columns;
    private int mineCount;

    /**
     * A single instance fills every border slot, so any change to it shows at every border
     * position.
     */
    private CellState borderCell = new CellState(false, 0, false, true);

    /**
     * Only levels 9, 16 and 30 are mapped. Any other level leaves rows, columns and mineCount at
     * 0, which gives a 2 by 2 array of border cells and no mines.
     */
    public MineField(int level) {
        if (level == 9) {
            mineCount = 10;
            columns = level;
            rows = 9;
        } else if (level == 16) {
            mineCount = 40;
            columns = level;
            rows = 16;
        } else if (level == 30) {
            mineCount = 99;
            columns = 16;
            rows = 30;
            LogUtils.logError("扫雷最高级");
        }
        // The two extra rows and columns make room for the border ring.
        cells = (CellState[][]) Array.newInstance(CellState.class, rows + 2, columns + 2);
        generate();
    }

    /**
     * x is the column and y the row. The 3 by 3 window includes the cell itself, and the border
     * ring keeps i and j inside the array for any inner cell.
     */
    private void countNeighbors(CellState cell, int x, int y) {
        int leiCount = 0;
        for (int i = y - 1; i <= y + 1; i++) {
            for (int j = x - 1; j <= x + 1; j++) {
                if (cells[i][j].isMine()) {
                    leiCount++;
                }
            }
        }
        cell.setAdjacentMines(leiCount);
    }

    /**
     * Debug dump to standard output: * marks a mine, - marks a zero count, and any other cell
     * prints its count.
     */
    private void printBoard() {
        for (int y = 1; y <= rows; y++) {
            for (int x = 1; x <= columns; x++) {
                if (cells[y][x].isMine()) {
                    System.out.print("*");
                } else if (cells[y][x].getAdjacentMines() == 0) {
                    System.out.print("-");
                } else {
                    System.out.print(cells[y][x].getAdjacentMines());
                }
            }
            System.out.println();
        }
    }

    /**
     * Example with 9 columns: position 10 gives cells[2][2], the second cell of the second row.
     */
    public CellState cellAt(int position) {
        return cells[position / columns + 1][position % columns + 1];
    }

    /**
     * Rebuilds the whole grid and discards any previous state. It then places mines and counts
     * neighbours, in that order, because counting before placement would give all zeros.
     */
    public void generate() {
        for (int y = 0; y < rows + 2; y++) {
            for (int x = 0; x < columns + 2; x++) {
                if (y == 0 || x == 0 || y == rows + 1 || x == columns + 1) {
                    cells[y][x] = borderCell;
                } else {
                    cells[y][x] = new CellState();
                }
            }
        }

        // The generator is seeded from the clock, so each call gives a different layout.
        Random random = new Random(System.currentTimeMillis());
        // Decrementing i retries when the pick already holds a mine, so exactly mineCount distinct
        // cells get mines.
        for (int i = 0; i < mineCount; i++) {
            // Picks are zero-based and shifted by one into the inner area, so border slots never
            // receive a mine.
            int row = random.nextInt(rows);
            int col = random.nextInt(columns);

            if (cells[row + 1][col + 1].isMine()) {
                i--;
            } else {
                cells[row + 1][col + 1].setMine(true);
            }
        }

        // Counts are computed only after every mine has been placed.
        for (int y = 1; y <= rows; y++) {
            for (int x = 1; x <= columns; x++) {
                countNeighbors(cells[y][x], x, y);
            }
        }

        printBoard();
    }

    // Opens the cell at (col, row); an empty cell also opens its neighbours.
    public void openCell(int col, int row) {
        // Out-of-range coordinates are ignored, so callers can pass the neighbours of edge cells
        // without checking them first.
        if (col <= 0) {
            return;
        }
        if (row <= 0) {
            return;
        }
        if (col > columns) {
            return;
        }
        if (row > rows) {
            return;
        }
        // A border cell is never opened, and the flood stops there.
        if (cells[row][col].isBorder()) {
            return;
        } else if (cells[row][col].getAdjacentMines() == 0 && !cells[row][col].isFinished()) {
            cells[row][col].setFinished(true);
            for (int y = row - 1; y <= row + 1; y++) {
                for (int x = col - 1; x <= col + 1; x++) {
                    if (y > 0 && x > 0 && y < rows + 1 && x < columns + 1) {
                        // Each neighbour is converted back to a zero-based linear index, (y - 1) *
                        // columns + (x - 1), and handed to openCellByIndex, which repeats the same
                        // flood.
                        openCellByIndex((y - 1) * (columns) + (x - 1));
                    }
                }
            }
        } else {
            cells[row][col].setFinished(true);
        }
    }

    /**
     * The board counts as solved when the number of unfinished inner cells equals mineCount; flags
     * play no part. Example: easy has 81 cells and 10 mines, so it is solved after 71 cells are
     * opened.
     */
    public boolean isSolved() {
        boolean result = true;
        int unopenedCount = 0;
        for (int i = 1; i <= rows; i++) {
            for (int j = 1; j <= columns; j++) {
                if (!cells[i][j].isFinished()) {
                    unopenedCount++;
                }
            }
        }
        if (unopenedCount != mineCount) {
            result = false;
        }
        return result;
    }

    /**
     * Gathers the in-board neighbours of the cell at position. When at least as many of them are
     * flagged (isFlagged) as the cell's count, it opens each unmarked neighbour. Opening a mine
     * this way reveals all mines.
     */
    public boolean chordOpen(int position) {
        LogUtils.logInfo("棋盘" + position);
        // x here is the one-based row and y the one-based column, the same mapping as cellAt.
        int x = position / columns + 1;
        int y = position % columns + 1;
        CellState cellState = cells[x][y];
        // Each neighbour map stores the column-side value y±1 under "row" and the row-side value
        // x±1 under "column". The lookups below read cells[column][row] to match that layout.
        List<Map<String, Object>> neighbours = new ArrayList<>();
        // Neighbours are gathered in three groups: the y - 1 side with its two diagonals, the y +
        // 1 side with its diagonals, then x - 1 and x + 1 on the same y.
        if (y - 1 >= 1) {
            Map<String, Object> left = new HashMap<String, Object>();
            left.put("row", y - 1);
            left.put("column", x);
            neighbours.add(left);
            if (x - 1 >= 1) {
                Map<String, Object> left_top = new HashMap<String, Object>();
                left_top.put("row", y - 1);
                left_top.put("column", x - 1);
                neighbours.add(left_top);
            }
            if (x + 1 <= rows) {
                Map<String, Object> left_bottom = new HashMap<String, Object>();
                left_bottom.put("row", y - 1);
                left_bottom.put("column", x + 1);
                neighbours.add(left_bottom);
            }
        }
        if (y + 1 <= rows) {
            Map<String, Object> right = new HashMap<String, Object>();
            right.put("row", y + 1);
            right.put("column", x);
            neighbours.add(right);
            if (x - 1 >= 1) {
                Map<String, Object> right_top = new HashMap<String, Object>();
                right_top.put("row", y + 1);
                right_top.put("column", x - 1);
                neighbours.add(right_top);
            }
            if (x + 1 <= rows) {
                Map<String, Object> right_bottom = new HashMap<String, Object>();
                right_bottom.put("row", y + 1);
                right_bottom.put("column", x + 1);
                neighbours.add(right_bottom);
            }
        }
        if (x - 1 >= 1) {
            Map<String, Object> top = new HashMap<String, Object>();
            top.put("row", y);
            top.put("column", x - 1);
            neighbours.add(top);
        }
        if (x + 1 <= rows) {
            Map<String, Object> bottom = new HashMap<String, Object>();
            bottom.put("row", y);
            bottom.put("column", x + 1);
            neighbours.add(bottom);
        }


//      判断是够大于雷数
        int markedCount = 0;
        for (Map<String, Object> map : neighbours) {
            int row = (int) map.get("row");
            int column = (int) map.get("column");
            CellState neighbour = cells[column][row];
            if (neighbour.isFlagged()) {
                markedCount += 1;
            }
        }
        int leiCount = cellState.getAdjacentMines();
        LogUtils.logError("leiCount" + leiCount);
        LogUtils.logError("list" + neighbours.size());
        // A count of 0 opens every unflagged neighbour. A count of 2 with two flagged neighbours
        // opens all the rest.
        if (markedCount >= leiCount) {
            for (Map<String, Object> map : neighbours) {
                int row = (int) map.get("row");
                int column = (int) map.get("column");
                CellState neighbour = cells[column][row];
                if (!neighbour.isFlagged()) {
                    LogUtils.logError("清除");
                    // openCell takes column then row, so these arguments land on
                    // cells[column][row], the same cell read just above.
                    openCell(row, column);
                    // A mine opened here plays the explosion sound and calls revealMines, and the
                    // loop still goes on over the remaining neighbours.
                    if (neighbour.isMine()) {
                        LogUtils.logError("爆炸");
                        MusicPlayerSaolei.playSound(R.raw.original, 0);
                        revealMines();
                    }
                }
            }
        }
        // Every path returns false; the shown callers ignore the result.
        return false;
    }

    /**
     * Marks each unopened mine as finished and exploded. Mines already finished and all non-mine
     * cells are left untouched.
     */
    public void revealMines() {
        for (int i = 1; i <= rows; i++) {
            for (int j = 1; j <= columns; j++) {
                if (cells[i][j].isMine() && !cells[i][j].isFinished()) {
                    cells[i][j].setFinished(true);
                    cells[i][j].setExploded(true);
                }
            }
        }
    }

    /**
     * Positions outside 0 to columns * rows - 1 are ignored. For a valid position, x is the
     * one-based row and y the one-based column, and a zero cell is finished before recursing, so
     * it expands only once.
     */
    public void openCellByIndex(int position) {
        if (position >= (columns * rows) || position < 0) {
            return;
        }
        int x = position / columns + 1;
        int y = position % columns + 1;
        if (cells[x][y].isBorder()) {
            return;
        } else if (cells[x][y].getAdjacentMines() == 0 && !cells[x][y].isFinished()) {

            cells[x][y].setFinished(true);
            for (int i = x - 1; i <= x + 1; i++) {
                for (int j = y - 1; j <= y + 1; j++) {
                    if (i > 0 && j > 0 && i < rows + 1 && j < columns + 1) {
                        // Example with 9 columns: the neighbour at row 3, column 4 becomes (3 - 1)
                        // * 9 + (4 - 1) = 21.
                        openCellByIndex((i - 1) * (columns) + (j - 1));
                    }
                }
            }
        } else {
            cells[x][y].setFinished(true);
        }
    }

    /**
     * Each flagged cell gets questioned set to true when it is not a mine and false when it is.
     * Unflagged cells are left alone.
     */
    public void toggleMarks() {
        for (int y = 1; y <= rows; y++) {
            for (int x = 1; x <= columns; x++) {
                if (cells[y][x].isFlagged() && cells[y][x].isMine()) {
                    cells[y][x].setQuestioned(false);
                } else if (cells[y][x].isFlagged() && !cells[y][x].isMine()) {
                    cells[y][x].setQuestioned(true);
                }
            }
        }
    }
}
