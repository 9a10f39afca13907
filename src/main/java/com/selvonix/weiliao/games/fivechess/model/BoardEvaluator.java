/*
 * Scores each empty cell of a rows-by-cols five-in-a-row board and picks a move from those scores.
 * evaluate reads a board where 0 is empty and 1 and 2 are the two sides. It fills defenseScores by
 * scanning runs of 1 stones and attackScores by scanning runs of 2 stones, then adds bonuses where
 * strong lines cross or adjoin. findBestMove reads both arrays and returns the best attacking or
 * the best blocking cell. The arrays are sized once and reused, so evaluate must run on the
 * current board before each findBestMove, and the board must match rows and cols.
 */
package com.selvonix.weiliao.games.fivechess.model;

/**
 * 评估每个空位的攻防分数，并求出得分最高的点
 *
 */
public class BoardEvaluator {

	// 创建攻击得分表和防御得分表
	public BoardEvaluator(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;

		// Slots 0 to 3 hold one score per line direction: the row, the down-right diagonal, the
		// column and the up-right diagonal. Slot 4 is written only in defenseScores, where it
		// holds the combination score.
		attackScores = new int[rows][cols][5];
		defenseScores = new int[rows][cols][5];
	}

	// 行和列
	private int rows = 0;
	private int cols = 0;

	// 两个用于存储着法和权值参考的数组
	int[][][] attackScores = null;
	/**
	 * evaluate never rewrites entries for occupied cells, so those keep whatever an earlier call
	 * stored.
	 */
	int[][][] defenseScores = null;

	// 下面两个表：攻击用和防御用（索引是被堵的端数和子的数目）
	int[][] attackTable = new int[][] { { 2, 6, 173, 212, 250, 250, 250 },
			{ 0, 5, 7, 200, 230, 231, 231 }, { 0, 0, 0, 0, 230, 230, 230, 0 } };
	/**
	 * The row index is closedEnds (0 to 2) and the column is the number of stones in the run,
	 * clamped by each lookup to that row's own length minus one. For example, two stones with both
	 * ends open give 166 here and 173 in attackTable, and five open stones clamp to index 6 and
	 * give 229. The combination checks in evaluate test for 166, 167, 173, 200 and 212 exactly.
	 */
	int[][] defenseTable = new int[][] { { 0, 3, 166, 186, 229, 229, 229 },
			{ 0, 0, 5, 167, 220, 220, 220 }, { 0, 0, 0, 0, 220, 220, 220, 0 } };

	/**
	 * 估值方法（棋盘中0为空位，1和2为双方的子）
	 */
	public void evaluate(int[][] gRealChessBoardMap) {

		// These counters are shared by every cell the loops visit. Each slot is set back to 0
		// right after its table lookup, or its count would carry into the next cell.
		int[] blackCount = new int[] { 0, 0, 0, 0 };
		int[] whiteCount = new int[] { 0, 0, 0, 0 };
		// In row-major order, when a cell is scored, the cells to its left and in the rows above
		// already hold this call's scores. The right and lower neighbours still hold the previous
		// call's values, or 0 before the first call.
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++) {
				// 空位才进行攻击和防御估值
				if (gRealChessBoardMap[i][j] == 0) {
					// Counts closed ends of the line through this cell; it starts
					// again at 0 for each direction.
					int closedEnds = 0;
					// 向右查找---横向防守（右边）
					for (int m = j + 1; m < cols; m++) {
						// 记录子数
						if (gRealChessBoardMap[i][m] == 1)
							blackCount[0]++;

						// 空位，直接跳出
						if (gRealChessBoardMap[i][m] == 0)
							break;
						// An opponent stone closes this end. The break comes before the edge test,
						// so one end is never counted twice.
						if (gRealChessBoardMap[i][m] == 2) {
							closedEnds++;
							break;
						}
						// A run of 1 stones that reaches the last column is closed by the edge. An
						// empty cell has already broken out above, so only an occupied edge cell
						// counts.
						if (m == cols - 1)
							closedEnds++;
					}
					// 向左查找---横向防守（左边）
					for (int m = j - 1; m >= 0; m--) {
						// 记录子数
						if (gRealChessBoardMap[i][m] == 1)
							blackCount[0]++;
						// 空位，直接跳出
						if (gRealChessBoardMap[i][m] == 0)
							break;
						if (gRealChessBoardMap[i][m] == 2) {
							closedEnds++;
							break;
						}
						if (m == 0)
							closedEnds++;
					}
					// A cell in the first or last column has nothing to scan on one side, so the
					// edge itself closes that end. Example: j = 0 with two 1s to the right and
					// then a 2 gives closedEnds = 2 and defenseTable[2][2] = 0.
					if (j == 0 || j == cols - 1)
						closedEnds++;
					// 查防守表
					defenseScores[i][j][0] = defenseTable[closedEnds][Math.min(blackCount[0], defenseTable[closedEnds].length - 1)];
					blackCount[0] = 0;

					// 向右下查找---斜向防守（右下）
					closedEnds = 0;
					// On the main diagonal, the scan goes down-right and then up-left, stopping at
					// whichever border it meets first.
					for (int m = i + 1, n = j + 1; n < cols && m < rows; m++, n++) {
						// 记录子数
						if (gRealChessBoardMap[m][n] == 1)
							blackCount[1]++;

						// 空位，直接跳出
						if (gRealChessBoardMap[m][n] == 0)
							break;
						if (gRealChessBoardMap[m][n] == 2) {
							closedEnds++;
							break;
						}
						// The run ends at the last row or the last column, whichever comes first.
						if ((m == rows - 1) || (n == cols - 1))
							closedEnds++;
					}
					// 向左上查找---斜向防守（左上）
					for (int m = i - 1, n = j - 1; n >= 0 && m >= 0; m--, n--) {
						// 记录子数
						if (gRealChessBoardMap[m][n] == 1)
							blackCount[1]++;

						// 空位，直接跳出
						if (gRealChessBoardMap[m][n] == 0)
							break;
						if (gRealChessBoardMap[m][n] == 2) {
							closedEnds++;
							break;
						}
						if ((m == 0) || (n == 0))
							closedEnds++;
					}
					// A cell on any border gets one more closed end. On a border, one of the two
					// scans above has no cell to visit, which keeps closedEnds within the three
					// table rows.
					if (i == 0 || i == rows - 1 || j == 0 || j == cols - 1)
						closedEnds++;
					// 查防守表
					defenseScores[i][j][1] = defenseTable[closedEnds][Math.min(blackCount[1], defenseTable[closedEnds].length - 1)];
					blackCount[1] = 0;

					// 从上向下查找---竖向防守（下边）
					closedEnds = 0;
					for (int m = i + 1; m < rows; m++) {
						// 记录子数
						if (gRealChessBoardMap[m][j] == 1)
							blackCount[2]++;
						// 空位，直接跳出
						if (gRealChessBoardMap[m][j] == 0)
							break;
						if (gRealChessBoardMap[m][j] == 2) {
							closedEnds++;
							break;
						}
						if (m == rows - 1)
							closedEnds++;
					}
					// 从下到上查找---竖向防守（上边）
					for (int m = i - 1; m >= 0; m--) {
						// 记录子数
						if (gRealChessBoardMap[m][j] == 1)
							blackCount[2]++;
						// 空位，直接跳出
						if (gRealChessBoardMap[m][j] == 0)
							break;
						if (gRealChessBoardMap[m][j] == 2) {
							closedEnds++;
							break;
						}
						if (m == 0)
							closedEnds++;
					}
					// The column scans can only meet the top or bottom edge, so only i is tested.
					if (i == 0 || i == rows - 1)
						closedEnds++;
					// 查防守表
					defenseScores[i][j][2] = defenseTable[closedEnds][Math.min(blackCount[2], defenseTable[closedEnds].length - 1)];
					blackCount[2] = 0;

					// 向右上查找---斜向防守（右上）
					closedEnds = 0;
					// On the anti-diagonal, the scan goes up-right and then down-left.
					for (int m = i - 1, n = j + 1; n < cols && m >= 0; m--, n++) {
						// 记录子数
						if (gRealChessBoardMap[m][n] == 1)
							blackCount[3]++;

						// 空位，直接跳出
						if (gRealChessBoardMap[m][n] == 0)
							break;
						if (gRealChessBoardMap[m][n] == 2) {
							closedEnds++;
							break;
						}
						if ((m == 0) || (n == cols - 1))
							closedEnds++;
					}
					// 向左下查找---斜向防守（左下）
					for (int m = i + 1, n = j - 1; n >= 0 && m < rows; m++, n--) {
						// 记录子数
						if (gRealChessBoardMap[m][n] == 1)
							blackCount[3]++;

						// 空位，直接跳出
						if (gRealChessBoardMap[m][n] == 0)
							break;
						if (gRealChessBoardMap[m][n] == 2) {
							closedEnds++;
							break;
						}
						if ((m == rows - 1) || (n == 0))
							closedEnds++;
					}
					if (i == 0 || i == rows - 1 || j == 0 || j == cols - 1)
						closedEnds++;

					// 查防守表
					defenseScores[i][j][3] = defenseTable[closedEnds][Math.min(blackCount[3], defenseTable[closedEnds].length - 1)];
					blackCount[3] = 0;

					// Slot 4 combines directions: if two or more directions score 166 (two open
					// stones), it rises to at least 175.
					int directionCount = 0;
					// 将第4分量开辟为横竖及左右斜的上盖下的评分权重矩阵（连环进攻被防守的例子）
					for (int m = 0; m < 4; m++) {
						if (defenseScores[i][j][m] == 166)
							directionCount++;
					}

					if (directionCount >= 2) {
						if (defenseScores[i][j][4] < 175)
							defenseScores[i][j][4] = 175;
					}
					// One direction at 166 together with another at 167 (three stones, one end
					// closed) raises slot 4 to at least 201. The m == n pairs never match, because
					// one slot cannot hold both values.
					for (int m = 0; m < 4; m++) {
						for (int n = 0; n < 4; n++) {
							if (defenseScores[i][j][m] == 166
									&& defenseScores[i][j][n] == 167) {
								if (defenseScores[i][j][4] < 201)
									defenseScores[i][j][4] = 201;
							}
						}
					}

					// 行内左的连防
					if (j >= 1) {
						// If the left neighbour's row score is at least 166 and any direction here
						// is too, slot 4 rises to 201. The next check lowers 201 back to 175 when
						// the neighbour and this cell both hold exactly 166. That lowering also
						// undoes a 201 set by the 166/167 check above.
						if (gRealChessBoardMap[i][j - 1] == 0) {
							if (defenseScores[i][j - 1][0] >= 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] >= 166) {
										if (defenseScores[i][j][4] < 201)
											defenseScores[i][j][4] = 201;
									}
								}
							}
							if (defenseScores[i][j - 1][0] == 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] == 166) {
										if (defenseScores[i][j][4] == 201)
											defenseScores[i][j][4] = 175;
									}
								}
							}
						}
					}

					// 斜左上的连防
					if (j >= 1 && i >= 1) {
						// The same raise-then-lower pattern repeats for each of the eight
						// neighbours. Each check reads the neighbour's score along the line
						// joining it to this cell, which is slot 1 for the up-left diagonal here.
						if (gRealChessBoardMap[i - 1][j - 1] == 0) {
							if (defenseScores[i - 1][j - 1][1] >= 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] >= 166) {
										if (defenseScores[i][j][4] < 201)
											defenseScores[i][j][4] = 201;
									}
								}
							}
							if (defenseScores[i - 1][j - 1][1] == 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] == 166) {
										if (defenseScores[i][j][4] == 201)
											defenseScores[i][j][4] = 175;
									}
								}
							}
						}
					}

					// 列内上的连防
					if (i >= 1) {
						if (gRealChessBoardMap[i - 1][j] == 0) {
							if (defenseScores[i - 1][j][2] >= 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] >= 166) {
										if (defenseScores[i][j][4] < 201)
											defenseScores[i][j][4] = 201;
									}
								}
							}
							if (defenseScores[i - 1][j][2] == 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] == 166) {
										if (defenseScores[i][j][4] == 201)
											defenseScores[i][j][4] = 175;
									}
								}
							}
						}
					}

					// 斜右上的连防
					if (i > 0 && j < cols - 1) {
						if (gRealChessBoardMap[i - 1][j + 1] == 0) {
							if (defenseScores[i - 1][j + 1][3] >= 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] >= 166) {
										if (defenseScores[i][j][4] < 201)
											defenseScores[i][j][4] = 201;
									}
								}
							}
							if (defenseScores[i - 1][j + 1][3] == 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] == 166) {
										if (defenseScores[i][j][4] == 201)
											defenseScores[i][j][4] = 175;
									}
								}
							}
						}
					}

					// 行内右的连防
					if (j < cols - 1) {
						// The right and lower neighbours have not been scored yet in this pass, so
						// these checks read their scores from the previous evaluate call.
						if (gRealChessBoardMap[i][j + 1] == 0) {
							if (defenseScores[i][j + 1][0] >= 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] >= 166) {
										if (defenseScores[i][j][4] < 201)
											defenseScores[i][j][4] = 201;
									}
								}
							}
							if (defenseScores[i][j + 1][0] == 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] == 166) {
										if (defenseScores[i][j][4] == 201)
											defenseScores[i][j][4] = 175;
									}
								}
							}
						}
					}

					// 斜右下的连防
					if (i < rows - 1 && j < cols - 1) {
						if (gRealChessBoardMap[i + 1][j + 1] == 0) {
							if (defenseScores[i + 1][j + 1][1] >= 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] >= 166) {
										if (defenseScores[i][j][4] < 201)
											defenseScores[i][j][4] = 201;
									}
								}
							}
							if (defenseScores[i + 1][j + 1][1] == 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] == 166) {
										if (defenseScores[i][j][4] == 201)
											defenseScores[i][j][4] = 175;
									}
								}
							}
						}
					}
					// 列内下的连防
					if (i < rows - 1) {
						if (gRealChessBoardMap[i + 1][j] == 0) {
							if (defenseScores[i + 1][j][2] >= 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] >= 166) {
										if (defenseScores[i][j][4] < 201)
											defenseScores[i][j][4] = 201;
									}
								}
							}
							if (defenseScores[i + 1][j][2] == 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] == 166) {
										if (defenseScores[i][j][4] == 201)
											defenseScores[i][j][4] = 175;
									}
								}
							}
						}
					}
					// 斜左下的连防
					if (i < rows - 1 && j > 0) {
						if (gRealChessBoardMap[i + 1][j - 1] == 0) {
							if (defenseScores[i + 1][j - 1][3] >= 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] >= 166) {
										if (defenseScores[i][j][4] < 201)
											defenseScores[i][j][4] = 201;
									}
								}
							}
							if (defenseScores[i + 1][j - 1][3] == 166) {
								for (int m = 0; m < 4; m++) {
									if (defenseScores[i][j][m] == 166) {
										if (defenseScores[i][j][4] == 201)
											defenseScores[i][j][4] = 175;
									}
								}
							}
						}
					}
				}
			}

		// 以下是对攻击得分表的记录
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++) {
				// 空位才进行攻击和防御估值
				if (gRealChessBoardMap[i][j] == 0) {
					// The second sweep mirrors the first with the roles swapped. It counts 2
					// stones, treats a 1 stone as a closed end, and looks up attackTable, with its
					// own counters in whiteCount.
					int closedEnds = 0;
					// 向右查找---横向进攻（右边）
					for (int m = j + 1; m < cols; m++) {
						// 记录子数
						if (gRealChessBoardMap[i][m] == 2)
							whiteCount[0]++;
						if (gRealChessBoardMap[i][m] == 0)
							break;
						// A 1 stone closes this end of a run of 2 stones.
						if (gRealChessBoardMap[i][m] == 1) {
							closedEnds++;
							break;
						}
						if (m == cols - 1)
							closedEnds++;
					}
					// 向左查找---横向进攻（左边）
					for (int m = j - 1; m >= 0; m--) {
						// 记录子数
						if (gRealChessBoardMap[i][m] == 2)
							whiteCount[0]++;
						// 空位，直接跳出
						if (gRealChessBoardMap[i][m] == 0)
							break;
						if (gRealChessBoardMap[i][m] == 1) {
							closedEnds++;
							break;
						}
						if (m == 0)
							closedEnds++;
					}
					if (j == 0 || j == cols - 1)
						closedEnds++;
					// 查进攻表
					attackScores[i][j][0] = attackTable[closedEnds][Math.min(whiteCount[0], attackTable[closedEnds].length - 1)];
					whiteCount[0] = 0;

					// 向右下查找---斜向进攻（右下）
					closedEnds = 0;
					for (int m = i + 1, n = j + 1; n < cols && m < rows; m++, n++) {
						// 记录子数
						if (gRealChessBoardMap[m][n] == 2)
							whiteCount[1]++;

						// 空位，直接跳出
						if (gRealChessBoardMap[m][n] == 0)
							break;
						if (gRealChessBoardMap[m][n] == 1) {
							closedEnds++;
							break;
						}
						if ((m == rows - 1) || (n == cols - 1))
							closedEnds++;
					}
					// 向左上查找---斜向进攻（左上）
					for (int m = i - 1, n = j - 1; n >= 0 && m >= 0; m--, n--) {
						// 记录子数
						if (gRealChessBoardMap[m][n] == 2)
							whiteCount[1]++;

						// 空位，直接跳出
						if (gRealChessBoardMap[m][n] == 0)
							break;
						if (gRealChessBoardMap[m][n] == 1) {
							closedEnds++;
							break;
						}
						if ((m == 0) || (n == 0))
							closedEnds++;
					}
					if (i == 0 || i == rows - 1 || j == 0 || j == cols - 1)
						closedEnds++;
					// 查进攻表
					attackScores[i][j][1] = attackTable[closedEnds][Math.min(whiteCount[1], attackTable[closedEnds].length - 1)];
					whiteCount[1] = 0;

					// 从上向下查找---竖向进攻（下边）
					closedEnds = 0;
					for (int m = i + 1; m < rows; m++) {
						// 记录子数
						if (gRealChessBoardMap[m][j] == 2)
							whiteCount[2]++;
						// 空位，直接跳出
						if (gRealChessBoardMap[m][j] == 0)
							break;
						if (gRealChessBoardMap[m][j] == 1) {
							closedEnds++;
							break;
						}
						if (m == rows - 1)
							closedEnds++;
					}
					// 从下到上查找---竖向进攻（上边）
					for (int m = i - 1; m >= 0; m--) {
						// 记录子数
						if (gRealChessBoardMap[m][j] == 2)
							whiteCount[2]++;
						// 空位，直接跳出
						if (gRealChessBoardMap[m][j] == 0)
							break;
						if (gRealChessBoardMap[m][j] == 1) {
							closedEnds++;
							break;
						}
						if (m == 0)
							closedEnds++;
					}
					if (i == 0 || i == rows - 1)
						closedEnds++;
					// 查进攻表
					attackScores[i][j][2] = attackTable[closedEnds][Math.min(whiteCount[2], attackTable[closedEnds].length - 1)];
					whiteCount[2] = 0;

					// 向右上查找---斜向进攻（右上）
					closedEnds = 0;
					for (int m = i - 1, n = j + 1; n < cols && m >= 0; m--, n++) {
						// 记录子数
						if (gRealChessBoardMap[m][n] == 2)
							whiteCount[3]++;

						// 空位，直接跳出
						if (gRealChessBoardMap[m][n] == 0)
							break;
						if (gRealChessBoardMap[m][n] == 1) {
							closedEnds++;
							break;
						}
						if ((m == 0) || (n == cols - 1))
							closedEnds++;
					}
					// 向左下查找---斜向进攻（左下）
					for (int m = i + 1, n = j - 1; n >= 0 && m < rows; m++, n--) {
						// 记录子数
						if (gRealChessBoardMap[m][n] == 2)
							whiteCount[3]++;

						// 空位，直接跳出
						if (gRealChessBoardMap[m][n] == 0)
							break;
						if (gRealChessBoardMap[m][n] == 1) {
							closedEnds++;
							break;
						}
						if ((m == rows - 1) || (n == 0))
							closedEnds++;
					}
					if (i == 0 || i == rows - 1 || j == 0 || j == cols - 1)
						closedEnds++;
					// 查进攻表
					attackScores[i][j][3] = attackTable[closedEnds][Math.min(whiteCount[3], attackTable[closedEnds].length - 1)];
					whiteCount[3] = 0;

					// The attack bonuses go into slot 0, overwriting the row score, so every later
					// check that reads slot 0, including findBestMove, sees the raised value. For
					// example, a row score of 173 and a column score of 173 give directionCount 2
					// and slot 0 becomes 177. The 173/200 check below then no longer sees the
					// row's 173.
					int directionCount = 0;
					// 将第0分量开辟为横竖及左右斜的上盖下的评分权重矩阵（连环进攻被防守的例子）
					for (int m = 0; m < 4; m++) {
						if (attackScores[i][j][m] == 173)
							directionCount++;
					}
					if (directionCount >= 2) {
						if (attackScores[i][j][0] < 177)
							attackScores[i][j][0] = 177;
					}

					// A direction at 173 paired with one at 200 (three stones, one end closed)
					// gives at least 176. A 173 paired with a 212 (three open stones) gives at
					// least 177.
					for (int m = 0; m < 4; m++) {
						for (int n = 0; n < 4; n++) {
							if (attackScores[i][j][m] == 173
									&& attackScores[i][j][n] == 200) {
								if (attackScores[i][j][0] < 176)
									attackScores[i][j][0] = 176;
							}
						}
					}
					for (int m = 0; m < 4; m++) {
						for (int n = 0; n < 4; n++) {
							if (attackScores[i][j][m] == 173
									&& attackScores[i][j][n] == 212) {
								if (attackScores[i][j][0] < 177)
									attackScores[i][j][0] = 177;
							}
						}
					}
					// 有2个或2个以上方向得分为200的情况
					directionCount = 0;
					for (int n = 0; n < 4; n++) {
						if (attackScores[i][j][n] == 200)
							directionCount++;
					}
					if (directionCount >= 2) {
						if (attackScores[i][j][0] < 178)
							attackScores[i][j][0] = 178;
					}
					// A 200 paired with a 212 gives at least 179. Two or more 200s give at least
					// 178, and two or more 212s give at least 180.
					for (int n = 0; n < 4; n++) {
						for (int m = 0; m < 4; m++) {
							if (attackScores[i][j][n] == 200
									&& attackScores[i][j][m] == 212) {
								if (attackScores[i][j][0] < 179)
									attackScores[i][j][0] = 179;
							}
						}
					}
					// 有2个或2个以上方向得分为212的情况
					directionCount = 0;
					for (int m = 0; m < 4; m++) {
						if (attackScores[i][j][m] == 212)
							directionCount++;
					}
					if (directionCount >= 2) {
						if (attackScores[i][j][0] < 180)
							attackScores[i][j][0] = 180;
					}

					// 行内左的连攻
					if (j >= 1 && gRealChessBoardMap[i][j - 1] == 0) {
						// The attack neighbour bonuses only raise slot 0 to 176 and never lower
						// it. Every attack score from 173 up passes their 166 threshold. Only this
						// left check also requires the direction score to be under 176.
						if (attackScores[i][j - 1][0] >= 166) {
							for (int m = 0; m < 4; m++) {
								if (attackScores[i][j][m] >= 166 && attackScores[i][j][m] < 176) {
									if (attackScores[i][j][0] < 176)
										attackScores[i][j][0] = 176;
								}
							}
						}
					}

					// 斜左上的连攻
					if (j >= 1 && i >= 1 && gRealChessBoardMap[i - 1][j - 1] == 0) {
						if (attackScores[i - 1][j - 1][1] >= 166) {
							for (int m = 0; m < 4; m++) {
								if (attackScores[i][j][m] >= 166) {
									if (attackScores[i][j][0] < 176)
										attackScores[i][j][0] = 176;
								}
							}
						}
					}

					// 列内上的连攻
					if (i >= 1 && gRealChessBoardMap[i - 1][j] == 0) {
						if (attackScores[i - 1][j][2] >= 166) {
							for (int m = 0; m < 4; m++) {
								if (attackScores[i][j][m] >= 166) {
									if (attackScores[i][j][0] < 176)
										attackScores[i][j][0] = 176;
								}
							}
						}
					}

					// 斜右上的连攻
					if (i > 0 && j < cols - 1 && gRealChessBoardMap[i - 1][j + 1] == 0) {
						if (attackScores[i - 1][j + 1][3] >= 166) {
							for (int m = 0; m < 4; m++) {
								if (attackScores[i][j][m] >= 166) {
									if (attackScores[i][j][0] < 176)
										attackScores[i][j][0] = 176;
								}
							}
						}
					}

					// 行内右的连攻
					if (j < cols - 1 && gRealChessBoardMap[i][j + 1] == 0) {
						// Like the defence pass, the right and lower neighbours here carry attack
						// scores from the previous evaluate call.
						if (attackScores[i][j + 1][0] >= 166) {
							for (int m = 0; m < 4; m++) {
								if (attackScores[i][j][m] >= 166) {
									if (attackScores[i][j][0] < 176)
										attackScores[i][j][0] = 176;
								}
							}
						}
					}

					// 斜右下的连攻
					if (i < rows - 1 && j < cols - 1 && gRealChessBoardMap[i + 1][j + 1] == 0) {
						if (attackScores[i + 1][j + 1][1] >= 166) {
							for (int m = 0; m < 4; m++) {
								if (attackScores[i][j][m] >= 166) {
									if (attackScores[i][j][0] < 176)
										attackScores[i][j][0] = 176;
								}
							}
						}
					}

					// 列内下的连攻
					if (i < rows - 1 && gRealChessBoardMap[i + 1][j] == 0) {
						if (attackScores[i + 1][j][2] >= 166) {
							for (int m = 0; m < 4; m++) {
								if (attackScores[i][j][m] >= 166) {
									if (attackScores[i][j][0] < 176)
										attackScores[i][j][0] = 176;
								}
							}
						}
					}

					// 斜左下的连攻
					if (i < rows - 1 && j > 0 && gRealChessBoardMap[i + 1][j - 1] == 0) {
						if (attackScores[i + 1][j - 1][3] >= 166) {
							for (int m = 0; m < 4; m++) {
								if (attackScores[i][j][m] >= 166) {
									if (attackScores[i][j][0] < 176)
										attackScores[i][j][0] = 176;
								}
							}
						}
					}
				}
			}
	}

	/**
	 * 求最大值的方法
	 * 
	 * @return 返回着法的行列数据
	 */
	public Move findBestMove(int[][] gRealChessBoardMap) {
		// 取得攻击和防守方最大的一个分数来作为参考
		int attMax, defMax;
		int attSum = 0;
		int defSum = 0;

		// Both maxima start at -10, below any table value, so the first empty cell sets them. With
		// no empty cell, the move stays at (0, 0).
		attMax = defMax = -10;
		int row = 0, column = 0;
		int prow = 0, pcolumn = 0;
		// Only empty cells are read, so stale entries for occupied cells never count, and only
		// slots 0 to 3 are compared.
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++) {
				if (gRealChessBoardMap[i][j] == 0) {

					for (int k = 0; k < 4; k++) {
						// 记录最高分所在的点，同分时取四个方向攻击分之和较大者
						if (attackScores[i][j][k] > attMax) {
							attMax = attackScores[i][j][k];
							attSum = attackScores[i][j][0]
									+ attackScores[i][j][1]
									+ attackScores[i][j][2]
									+ attackScores[i][j][3];
							column = j;
							row = i;
						}
						// A tie with the current maximum goes to the cell whose four attack scores
						// sum higher. For example, with both cells at 212, sums of 219 and 385
						// pick the second. Right after a new maximum, attSum already equals this
						// cell's sum, so this branch changes nothing for it.
						if (attackScores[i][j][k] == attMax)
							if (attSum < attackScores[i][j][0]
									+ attackScores[i][j][1]
									+ attackScores[i][j][2]
									+ attackScores[i][j][3]) {
								attSum = attackScores[i][j][0]
										+ attackScores[i][j][1]
										+ attackScores[i][j][2]
										+ attackScores[i][j][3];
								column = j;
								row = i;
							}

						if (defenseScores[i][j][k] > defMax) {
							defMax = defenseScores[i][j][k];
							// The defence tie-break also sums attack scores, so among equally high
							// blocking cells the one with the larger attack total is chosen.
							defSum = attackScores[i][j][0]
									+ attackScores[i][j][1]
									+ attackScores[i][j][2]
									+ attackScores[i][j][3];
							pcolumn = j;
							prow = i;
						}
						if (defenseScores[i][j][k] == defMax)
							if (defSum < attackScores[i][j][0]
									+ attackScores[i][j][1]
									+ attackScores[i][j][2]
									+ attackScores[i][j][3]) {
								defSum = attackScores[i][j][0]
										+ attackScores[i][j][1]
										+ attackScores[i][j][2]
										+ attackScores[i][j][3];
								pcolumn = j;
								prow = i;
							}
					}
				}
			}
		Move move = new Move();
		// Defence wins only when it is strictly greater. For example, defMax 229 against attMax
		// 212 returns the blocking cell, while equal maxima return the attacking cell.
		if (defMax > attMax) {
			move.row = prow;
			move.col = pcolumn;
		} else {
			move.row = row;
			move.col = column;
		}

		return move;
	}

}
