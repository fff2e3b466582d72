/*
 * Draws a 3×3 dot grid centred in the largest square that fits the view and tracks a finger across
 * it. Touch events feed addCell, which hit-tests the point and appends each cell at most once,
 * keeping the selected flags and the pattern list in step. onDraw reads both to draw the joining
 * lines, a trailing line to the finger while drawing, and the dots. The listener hears of the
 * start, each added cell and the finished pattern on lift, and gets a clear on every new touch.
 */
package com.jalvano.project.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码: a 3×3 grid of dots; a finger drawn across them selects cells in order, and lifting it
 * hands the drawing to the listener.
 */
public class LockPatternView extends View {

	/**
	 * One dot of the grid.
	 */
	public static class Cell {
		public final int row;
		public final int column;

		Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}
	}

	public enum DisplayMode {
		Correct, Wrong
	}

	public interface PatternListener {
		void onPatternStart();

		void onPatternDetected(List<Cell> pattern);

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);
	}

	/**
	 * Built once in the constructor, so the same Cell object is handed out for each row and
	 * column.
	 */
	private final Cell[][] cells = new Cell[3][3];
	/**
	 * Kept in step with pattern: a flag is true exactly when its cell is in the list, which stops
	 * a cell being added twice.
	 */
	private final boolean[][] selected = new boolean[3][3];
	private final List<Cell> pattern = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PatternListener listener;
	private DisplayMode displayMode = DisplayMode.Correct;
	private float touchX;
	private float touchY;
	/**
	 * True between ACTION_DOWN and ACTION_UP; onDraw draws the line to the finger only while it is
	 * set.
	 */
	private boolean drawing;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				cells[row][column] = new Cell(row, column);
			}
		}
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		// Fresh rows replace the old ones, resetting every flag to false.
		selected[0] = new boolean[3];
		selected[1] = new boolean[3];
		selected[2] = new boolean[3];
		displayMode = DisplayMode.Correct;
		invalidate();
		if (listener != null) {
			listener.onPatternCleared();
		}
	}

	private float cellSize() {
		// For a 300×450 view each cell is 100, and the grid is centred vertically with 75 above
		// and below, so centerY(0) is 75 + 50 = 125.
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int column) {
		return (getWidth() - cellSize() * 3) / 2 + cellSize() * (column + 0.5f);
	}

	private float centerY(int row) {
		return (getHeight() - cellSize() * 3) / 2 + cellSize() * (row + 0.5f);
	}

	/** The dot under the point, within a third of a cell from its centre, or null. */
	private Cell hit(float x, float y) {
		// E.g. with cells of 90 the hit radius is 30, so points in the gaps between dots select
		// nothing.
		float radius = cellSize() / 3;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				if (Math.hypot(x - centerX(column), y - centerY(row)) <= radius) {
					return cells[row][column];
				}
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				clearPattern();
				drawing = true;
				if (listener != null) {
					listener.onPatternStart();
				}
				addCell();
				break;
			case MotionEvent.ACTION_MOVE:
				// Batched samples are tested in order before the latest point, so the dots a fast
				// stroke crosses are added in the order they were crossed.
				for (int i = 0; i < event.getHistorySize(); i++) {
					touchX = event.getHistoricalX(i);
					touchY = event.getHistoricalY(i);
					addCell();
				}
				touchX = event.getX();
				touchY = event.getY();
				addCell();
				break;
			case MotionEvent.ACTION_UP:
				drawing = false;
				if (!pattern.isEmpty() && listener != null) {
					// The listener gets a copy, so later clears don't change the list it holds; a
					// lift that touched no dot reports nothing.
					listener.onPatternDetected(new ArrayList<>(pattern));
				}
				break;
			default:
				break;
		}
		invalidate();
		// Returning true claims the gesture, so the move and up events keep arriving here.
		return true;
	}

	private void addCell() {
		Cell cell = hit(touchX, touchY);
		if (cell != null && !selected[cell.row][cell.column]) {
			selected[cell.row][cell.column] = true;
			pattern.add(cell);
			if (listener != null) {
				listener.onPatternCellAdded(new ArrayList<>(pattern));
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Wrong mode turns the lines and selected dots red; clearPattern puts the mode back to
		// Correct.
		int lineColor = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x33, 0x99, 0xff);
		paint.setStrokeWidth(cellSize() / 20);
		paint.setColor(lineColor);
		for (int i = 1; i < pattern.size(); i++) {
			Cell a = pattern.get(i - 1);
			Cell b = pattern.get(i);
			canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
		}
		if (drawing && !pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
		}
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				paint.setColor(selected[row][column] ? lineColor : Color.LTGRAY);
				// Dots are drawn after the lines so they sit on top, each with a radius of a sixth
				// of a cell.
				canvas.drawCircle(centerX(column), centerY(row), cellSize() / 6, paint);
			}
		}
	}
}
