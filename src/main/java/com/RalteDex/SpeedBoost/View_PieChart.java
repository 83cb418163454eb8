/*
 * Custom view that sizes itself exactly to setGeometry's width and height, whatever its parent
 * asks, fills its background, and draws the slices from setData clockwise starting at twelve
 * o'clock.
 */
package com.RalteDex.SpeedBoost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

/**
 * Pie chart: each PieItem is a slice of its Count over the maximum count, in its Color, drawn
 * inside the size that setGeometry gives, less its gaps.
 */
public class View_PieChart extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<PieItem> mData;
	private int mMaxCount;
	private int mWidth, mHeight, mGapLeft, mGapRight, mGapTop, mGapBottom;
	private int mBgColor;

	public View_PieChart(Context context) {
		super(context);
	}

	/** The chart's size and its gaps; the last value is taken but not used. */
	public void setGeometry(int width, int height, int gapLeft, int gapRight, int gapTop,
			int gapBottom, int unused) {
		mWidth = width;
		mHeight = height;
		mGapLeft = gapLeft;
		mGapRight = gapRight;
		mGapTop = gapTop;
		mGapBottom = gapBottom;
		requestLayout();
	}

	public void setSkinParams(int bgColor) {
		mBgColor = bgColor;
	}

	public void setData(List<PieItem> data, int maxCount) {
		mData = data;
		mMaxCount = maxCount;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure specs are ignored; before setGeometry the view is 0 by 0.
		setMeasuredDimension(mWidth, mHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(mBgColor);
		// A non-positive maximum would divide by zero below, so in that case only the background
		// is drawn.
		if (mData == null || mMaxCount <= 0)
			return;
		// the largest circle that fits between the gaps, centred there
		float size = Math.min(mWidth - mGapLeft - mGapRight, mHeight - mGapTop - mGapBottom);
		// Example: width 300, height 200 and all gaps 10 give size min(280, 180) = 180, left 10 +
		// (280 - 180) / 2 = 60, top 10.
		float left = mGapLeft + (mWidth - mGapLeft - mGapRight - size) / 2;
		float top = mGapTop + (mHeight - mGapTop - mGapBottom - size) / 2;
		RectF oval = new RectF(left, top, left + size, top + size);
		float start = -90;
		for (PieItem item : mData) {
			// Counts 1 and 3 with maximum 4 sweep 90 and 270 degrees; if the counts sum to less
			// than the maximum, the rest stays background.
			float sweep = 360f * item.Count / mMaxCount;
			mPaint.setColor(item.Color);
			canvas.drawArc(oval, start, sweep, true, mPaint);
			start += sweep;
		}
	}
}
