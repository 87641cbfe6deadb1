/*
 * Fills a grid of the level's row and column count with the letters of its words, each laid in a
 * straight line in one of eight directions, and records for each word the row and column of every
 * letter. For each word a random direction is drawn, the start cells that keep the word inside the
 * grid are listed, and random starts are tested until one has every cell empty, blank or already
 * holding the same letter, so words may cross on shared letters. A direction with no such start is
 * dropped and another is drawn. The grid, its sizes and the attempts counter are shared by all
 * these steps.
 */
package com.zenvovan.generator;

import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;
import com.zenvovan.network.Logger;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordPlacer
{

	/**
	 * Each direction is defined by how placeWord and the fit checks step through grid[row][col].
	 * Both Vertical ones keep the row and move the column, up for TopBot and down for BotTop. Both
	 * Horizontal ones keep the column and move the row, up for Left_Right and down for Right_Left.
	 * Diagonal_TopBot_LR raises both indexes, BotTop_LR raises the row and lowers the column,
	 * TopBot_RL lowers the row and raises the column, and BotTop_RL lowers both.
	 */
	private enum Direction
	{
		Vertical_TopBot, Vertical_BotTop,
		Horizontal_Right_Left, Horizontal_Left_Right,
		Diagonal_TopBot_LR, Diagonal_BotTop_LR,
		Diagonal_TopBot_RL, Diagonal_BotTop_RL
	}


	/**
	 * Taken from the level on each attempt; placement writes row and column index arrays back into
	 * the Word objects of this list.
	 */
	private List<Word> words;
	
	/**
	 * Grid height and width; candidatePositions uses them to keep every letter of a word within
	 * bounds.
	 */
	private int rows, columns;

	/**
	 * Placement is tried at most this many times, since some levels can never fit.
	 */
	private static final int MAX_ATTEMPTS = 100;
	/**
	 * Counts initGrid calls and is never reset, so one placer gets at most MAX_ATTEMPTS passes in
	 * all; the pass that reaches the cap is the last one.
	 */
	private int attempts;

	/**
	 * Indexed [row][column]; cells no word covers stay null, which the fit checks treat as free.
	 */
	private String[][] grid;


	/**
	 * All placement happens here, so getGrid returns the finished grid as soon as the object
	 * exists.
	 */
	public WordPlacer(Level level)
	{
		initGrid(level);
	}


	/**
	 * Places every word in list order, and starts over from scratch if any word finds no direction
	 * with room. The last attempt keeps going instead, and a word that finds no room there is left
	 * out of the grid with no cells.
	 */
	private void initGrid(Level level)
	{
		// A new empty array on each attempt drops the letters of a failed pass; every word is then
		// placed again and gets new index arrays.
		this.grid = new String[level.getRowCount()][level.getColumnCount()];
		this.words = level.getWords();
		this.rows = level.getRowCount();
		this.columns = level.getColumnCount();
		boolean badPlacement = false;
		// The pre-increment counts this pass first: with a cap of 100, the hundredth call sees
		// attempts == 100 and becomes the last attempt.
		boolean lastAttempt = ++attempts == MAX_ATTEMPTS;

		for(Word word: words)
		{
			if(!placeWordAnyDirection(word, level))
			{
				badPlacement = true;
				// Before the last attempt, the first failure ends this pass at once because the
				// grid will be rebuilt anyway; on the last attempt the loop goes on to the
				// remaining words.
				if(!lastAttempt) break;
				word.setRowIndexes(null);
			}
		}

		// start over with an empty grid until every word fits, or no attempt is left
		if(badPlacement && !lastAttempt)
		{
			// Each failed attempt adds one level of recursion, so the calls nest at most
			// MAX_ATTEMPTS deep.
			initGrid(level);
		}
	}


	private boolean placeWordAnyDirection(Word word, Level level)
	{
		// A fresh ArrayList is needed because placeInDirections removes failed directions, and the
		// fixed-size list from Arrays.asList does not support remove; each word starts again with
		// all eight directions.
		return placeInDirections(word, new ArrayList<Direction>(Arrays.asList(Direction.values())), level);
	}


	/**
	 * Draws directions for one word until one yields a fitting start, removing each direction that
	 * has none. It returns false only once every direction in the list has failed, so a full list
	 * leads to at most eight nested calls.
	 */
	private boolean placeInDirections(Word word, List<Direction> directions, Level level)
	{
		String[] letters = word.getLettersArray();
		Direction chosenDirection = chooseDirection(directions, level);


		Logger.log("hop", "chosen direction : " + chosenDirection);

		// The candidates are built fresh for this direction, so findFittingPosition can remove
		// from them without affecting anything else.
		Pair<Integer, Integer> pos = findFittingPosition(chosenDirection, letters, candidatePositions(chosenDirection, letters));

		if(pos == null)
		{
			// cannot find position for this direction
			Logger.log("hop3", "ERROR DIRECTION");
			// Removing the failed direction keeps chooseDirection from drawing it again for this
			// word.
			directions.remove(chosenDirection);
			if(directions.isEmpty())
			{
				Logger.log("hop", "NO MORE VALID DIRECTION");
				return false;
			}
			else
			{
				return placeInDirections(word, directions, level);
			}
		}
		else
		{
			placeWord(chosenDirection, letters, pos, word);
		}

		return true;
	}


	/**
	 * Writes the letters from pos, whose first value is the row and second the column, stepping as
	 * the direction says. It stores the cells as two parallel arrays in which index i holds the
	 * row and column of letter i. The local array rows hides the field of the same name inside
	 * this method. The start must come from findFittingPosition, which has checked that every cell
	 * is free or already holds its letter.
	 */
	private void placeWord(
			Direction chosenDirection, String[] letters,
			Pair<Integer, Integer> pos, Word word)
	{
		// fill grid
		int[] rows = new int[letters.length];
		int[] cols = new int[letters.length];

		if(chosenDirection == Direction.Vertical_TopBot)
		{
			int row = pos.first;
			int start = pos.second;
			// Example: start column 2 with a three-letter word gives end 5, so columns 2, 3 and 4
			// of one row are written.
			int end = start + letters.length;

			for(int col = start; col < end; col++)
			{
				int i = col - start;

				rows[i] = row;
				cols[i] = col;

				String letter = letters[i];
				grid[row][col] = letter;
			}

			word.setRowIndexes(rows);
			word.setColumnIndexes(cols);
		}
		else
			if(chosenDirection == Direction.Vertical_BotTop)
			{
				int row = pos.first;
				int start_col = pos.second;
				// The column steps down: start 4 with three letters gives end 1, so columns 4, 3
				// and 2 take letters 0, 1 and 2 through i = start_col - col.
				int end_col = start_col - letters.length;

				for(int col = start_col; col > end_col; col--)
				{
					int i = start_col - col;
					rows[i] = row;
					cols[i] = col;

					String letter = letters[i];
					grid[row][col] = letter;
				}

				word.setRowIndexes(rows);
				word.setColumnIndexes(cols);
			}
			else
				if(chosenDirection == Direction.Horizontal_Left_Right)
				{
					int start_row = pos.first;
					int col = pos.second;
					int end_row = start_row + letters.length;

					for(int row = start_row; row < end_row; row++)
					{
						int i = row - start_row;
						rows[i] = row;
						cols[i] = col;

						String letter = letters[i];
						grid[row][col] = letter;
					}

					word.setRowIndexes(rows);
					word.setColumnIndexes(cols);
				}
				else
					if(chosenDirection == Direction.Horizontal_Right_Left)
					{
						int start = pos.first;
						int col = pos.second;
						// The row steps down from the start: start 6 with four letters gives end
						// 2, so rows 6, 5, 4 and 3 are written.
						int end = pos.first - letters.length;

						for(int row = start; row > end; row--)
						{
							int i = start - row;
							rows[i] = row;
							cols[i] = col;

							String letter = letters[i]; 
							grid[row][col] = letter;
						}

						word.setRowIndexes(rows);
						word.setColumnIndexes(cols);
					}
					else
						if(chosenDirection == Direction.Diagonal_TopBot_LR)
						{
							int start_row = pos.first;
							int start_col = pos.second;
							int end_row = start_row + letters.length;
							int end_col = start_col + letters.length;
							int col = start_col;
							// Row and column rise together, so both bounds stop after
							// letters.length cells; i follows the column offset, which equals the
							// row offset.
							for(int row = start_row; row < end_row && col < end_col; row++)
							{
								int i = col - start_col;
								rows[i] = row;
								cols[i] = col;

								String letter = letters[i];
								grid[row][col] = letter;
								col++;
							}

							word.setRowIndexes(rows);
							word.setColumnIndexes(cols);
						}
						else
							if(chosenDirection == Direction.Diagonal_BotTop_LR)
							{
								int start_row = pos.first;
								int start_col = pos.second;
								int end_row = start_row + letters.length;
								int end_col = start_col - letters.length;
								int col = start_col;
								// The row rises while the column falls: start (0, 4) with three
								// letters visits (0,4), (1,3) and (2,2).
								for(int row = start_row; row < end_row && col > end_col; row++)
								{
									int i = start_col - col;
									rows[i] = row;
									cols[i] = col;

									String letter = letters[i];
									grid[row][col] = letter;
									col--;
								}

								word.setRowIndexes(rows);
								word.setColumnIndexes(cols);
							}
							else
								if(chosenDirection == Direction.Diagonal_TopBot_RL)
								{
									int start_row = pos.first;
									int start_col = pos.second;
									int end_row = start_row - letters.length;
									int end_col = start_col + letters.length;
									int col = start_col;

									// The row falls while the column rises: start (4, 0) with
									// three letters visits (4,0), (3,1) and (2,2).
									for(int row = start_row; row > end_row && col < end_col; row--)
									{
										int i = col - start_col;
										rows[i] = row;
										cols[i] = col;

										String letter = letters[i];
										grid[row][col] = letter;
										col++;
									}

									word.setRowIndexes(rows);
									word.setColumnIndexes(cols);
								}
								else
									if(chosenDirection == Direction.Diagonal_BotTop_RL)
									{
										int start_row = pos.first;
										int start_col = pos.second;
										int end_row = start_row - letters.length;
										int end_col = start_col - letters.length;
										int col = start_col;

										// Both indexes fall: start (4, 4) with three letters
										// visits (4,4), (3,3) and (2,2).
										for(int row = start_row; row > end_row && col > end_col; row--)
										{
											int i = start_col - col;
											rows[i] = row;
											cols[i] = col;

											String letter = letters[i];
											grid[row][col] = letter;
											col--;
										}

										word.setRowIndexes(rows);
										word.setColumnIndexes(cols);
									}
	}


	/**
	 * Lists every start cell from which the word, stepped in the chosen direction, stays inside
	 * the grid. The list is empty when the word is longer than the grid along that direction, for
	 * example a six-letter word in a five-column grid for either Vertical direction.
	 */
	private List<Pair<Integer, Integer>> candidatePositions(
			Direction chosenDirection, String[] letters)
	{
		List<Pair<Integer, Integer>> positions = new ArrayList<>();

		int len = letters.length;

		if(chosenDirection == Direction.Vertical_TopBot)
		{
			for(int row = 0; row < rows; row++)
			{
				// Starts run from column 0 to columns - len: 5 columns and 3 letters give starts
				// 0, 1 and 2, and the last of these ends on column 4.
				for(int col = 0; col <= this.columns - len; col++)
				{
					positions.add(new Pair<>(row, col));
				}
			}
		}
		else
			if(chosenDirection == Direction.Vertical_BotTop)
			{
				for(int row = 0; row < rows; row++)
				{
					// Counting down, col + 1 >= len keeps at least len columns at or below the
					// start: 5 columns and 3 letters give starts 4, 3 and 2.
					for(int col = this.columns - 1; col + 1 >= len; col--)
					{
						positions.add(new Pair<>(row, col));
					}
				}
			}
			else
				if(chosenDirection == Direction.Horizontal_Left_Right)
				{
					for(int row = 0; row <= rows - len; row++)
					{
						for(int col = 0; col < this.columns; col++)
						{
							positions.add(new Pair<>(row, col));
						}
					}
				}
				else
					if(chosenDirection == Direction.Horizontal_Right_Left)
					{
						// Start rows run from rows - 1 down to len - 1, so the word can step down
						// len - 1 rows without going below 0.
						for(int row = rows - 1; row >= len - 1; row--)
						{
							for(int col = 0; col < this.columns; col++)
							{
								positions.add(new Pair<>(row, col));
							}
						}
					}
					else
						if(chosenDirection == Direction.Diagonal_TopBot_LR)
						{
							// Diagonals limit both axes, so the starts fill only the block where
							// the word fits in rows and in columns at once.
							for(int row = 0; row <= rows - len; row++)
							{
								for(int col = 0; col <= this.columns - len; col++)
								{
									positions.add(new Pair<>(row, col));
								}
							}
						}
						else
							if(chosenDirection == Direction.Diagonal_BotTop_LR)
							{

								for(int row = 0; row <= rows - len; row++)
								{
									for(int col = this.columns - 1; col + 1 >= len; col--)
									{
										positions.add(new Pair<>(row, col));
									}
								}
							}
							else
								if(chosenDirection == Direction.Diagonal_TopBot_RL)
								{
									for(int row = rows - 1; row >= len - 1; row--)
									{
										for(int col = 0; col <= this.columns - len; col++)
										{
											positions.add(new Pair<>(row, col));
										}
									}
								}
								else
									if(chosenDirection == Direction.Diagonal_BotTop_RL)
									{
										for(int row = rows - 1; row >= len - 1; row--)
										{
											for(int col = this.columns - 1; col + 1 >= len; col--)
											{
												positions.add(new Pair<>(row, col));
											}
										}
									}

		return positions;
	}


	/**
	 * Picks a random candidate and checks each cell along the direction. A cell passes if it is
	 * null, holds only whitespace, or equals the letter to be written. On a clash the candidate is
	 * removed and the search recurses, so each start is tried at most once and the result is null
	 * once none are left. The recursion is as deep as the number of rejected candidates, which can
	 * reach rows times columns.
	 */
	private Pair<Integer, Integer> findFittingPosition(Direction direction, String[] letters,
			List<Pair<Integer, Integer>> candidates)
	{
		boolean invalid = false;

		// the word does not fit at all in this direction
		if(candidates.isEmpty())
		{
			return null;
		}

		// Math.random() is below 1, so the index always falls in 0..size-1; with 12 candidates,
		// 0.5 picks index 6.
		Pair<Integer, Integer> candidate = candidates.get((int) (Math.random() * candidates.size()));

		if(direction == Direction.Vertical_TopBot)
		{
			int row = candidate.first;
			int start_col = candidate.second;
			int end_col = start_col + letters.length;

			for(int col = start_col; col < end_col; col++)
			{
				String str = grid[row][col];
				String newLetter = letters[col - start_col];

				// An equal letter passes, which lets two words share a crossing cell.
				if(str == null || str.trim().length() == 0 || str.equals(newLetter))
				{
					// ok ;)

				}
				else
				{
					// fail
					invalid = true;
					break;
				}
			}
		}
		else
			if(direction == Direction.Vertical_BotTop)
			{
				int row = candidate.first;
				int start = candidate.second;
				int end = start - letters.length;
				for(int col = start; col > end; col--)
				{
					int index = start - col;

					String s = grid[row][col];
					String letter = letters[index];

					if(s == null || s.trim().length() == 0 || s.equals(letter))
					{
						// valid
					}
					else
					{
						invalid = true;
						break;
					}
				}
			}
			else
				if(direction == Direction.Horizontal_Left_Right)
				{
					int start_row = candidate.first;
					int col = candidate.second;
					int end_row = start_row + letters.length;

					for(int row = start_row; row < end_row; row++)
					{
						int index = row - start_row;
						String s = grid[row][col];
						String letter = letters[index];

						if(s == null || s.trim().length() == 0 || s.equals(letter))
						{
							// its ok
						}
						else
						{
							invalid = true;
							break;
						}
					}
				}
				else
					if(direction == Direction.Horizontal_Right_Left)
					{
						int start = candidate.first;
						int col = candidate.second;
						int end = start - letters.length;

						for(int row = start; row > end; row--)
						{
							int index = start - row;
							String s = grid[row][col];
							String letter = letters[index];

							if(s == null || s.trim().length() == 0 || s.equals(letter))
							{
								// valid
							}
							else
							{
								invalid = true;
								break;
							}
						}
					}
					else
						if(direction == Direction.Diagonal_TopBot_LR)
						{
							int start_row = candidate.first;
							int start_col = candidate.second;
							int end_row = start_row + letters.length;
							int end_col = start_col + letters.length;
							int col = start_col;
							for(int row = start_row; row < end_row && col < end_col; row++)
							{
								int i = col - start_col;

								String s = grid[row][col];
								String letter = letters[i];

								if(s == null || s.trim().length() == 0 || s.equals(letter))
								{
									// its ok
								}
								else
								{
									invalid = true;
									break;
								}

								col++;
							}
						}
						else
							if(direction == Direction.Diagonal_BotTop_LR)
							{
								int start_row = candidate.first;
								int start_col = candidate.second;
								int end_row = start_row + letters.length;
								int end_col = start_col - letters.length;
								int col = start_col;

								for(int row = start_row; row < end_row && col > end_col; row++)
								{
									int i = start_col - col;

									String s = grid[row][col];
									String letter = letters[i];

									if(s == null || s.trim().length() == 0 || s.equals(letter))
									{
										// ok ;)
									}
									else
									{
										invalid = true;
										break;
									}

									col--;
								}
							}
							else
								if(direction == Direction.Diagonal_TopBot_RL)
								{
									int start_row = candidate.first;
									int start_col = candidate.second;
									int end_row = start_row - letters.length;
									int end_col = start_col + letters.length;
									int col = start_col;

									for(int row = start_row; row > end_row && col < end_col; row--)
									{
										int i = col - start_col;

										String s = grid[row][col];
										String letter = letters[i];

										if(s == null || s.trim().length() == 0 || s.equals(letter))
										{
											// ok ;)
										}
										else
										{
											invalid = true;
											break;
										}

										col++;
									}
								}
								else
									if(direction == Direction.Diagonal_BotTop_RL)
									{
										int start_row = candidate.first;
										int start_col = candidate.second;
										int end_row = start_row - letters.length;
										int end_col = start_col - letters.length;
										int col = start_col;

										for(int row = start_row; row > end_row && col > end_col; row--)
										{
											int i = start_col - col;

											String s = grid[row][col];
											String letter = letters[i];

											if(s == null || s.trim().length() == 0 || s.equals(letter))
											{
												// ok ;)
											}
											else
											{
												invalid = true;
												break;
											}

											col--;
										}
									}


		if(invalid)
		{
			// remove(Object) matches by Pair equality, and each start is listed only once, so only
			// this start is dropped.
			candidates.remove(candidate);

			if(candidates.isEmpty())
			{
				return null;
			}

			return findFittingPosition(direction, letters, candidates);
		}

		return candidate;
	}
	
	
	private boolean isDoorLevel(Level level)
	{
		return false;
	}
	
	
	/**
	 * Maps door numbers 1 to 8 onto the eight directions, one each, and any other number to null.
	 */
	private Direction directionForDoor(Level level)
	{
		int id = level.getDoorNumber();
		
		if(id==1)
		{
			return Direction.Horizontal_Left_Right;
		}
		else if(id==2)
		{
			return Direction.Horizontal_Right_Left;
		}
		else if(id==3)
		{
			return Direction.Vertical_TopBot;
		}
		else if(id==4)
		{
			return Direction.Vertical_BotTop;
		}
		else if(id==5)
		{
			return Direction.Diagonal_TopBot_LR;
		}
		else if(id==6)
		{
			return Direction.Diagonal_BotTop_LR;
		}
		else if(id==7)
		{
			return Direction.Diagonal_TopBot_RL;
		}
		else if(id==8)
		{
			return Direction.Diagonal_BotTop_RL;
		}
		else
		{
			return null;
		}
	}
	
	
	/**
	 * Draws one direction uniformly from those still left for the word unless isDoorLevel holds,
	 * in which case the door number decides it.
	 */
	private Direction chooseDirection(List<Direction> directions, Level level)
	{
		Direction direction = null;
		
		if(isDoorLevel(level))
		{
			direction = directionForDoor(level);
		}
		else
		{
			// With eight directions left, a Math.random() value of 0.9 gives index 7, the last
			// one.
			direction = directions.get((int)(Math.random()*directions.size()));
		}
		
		return direction;
	}


	/**
	 * Returns the field itself rather than a copy, so changes made by the caller show in this
	 * placer's grid.
	 */
	public String[][] getGrid()
	{
		return this.grid;
	}

}
