/*
 * Draws one circle per page of a ViewPager, plus a second circle that slides between them as the
 * pager scrolls. setViewPager installs a page-change listener whose onPageScrolled passes a pixel
 * offset to moveTo, which stores it and invalidates the view. onDraw then turns that offset into
 * an x position. Measuring and drawing share the cached pageCount, which uses the real item count
 * for a ListPagerAdapter so that a looping pager shows one dot per item.
 */
package com.ralsarex.framework.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ralsarex.lib.R;

/**
 * 
 *         实现circle 指示器
 */
public class CirclePagerIndicator extends View implements PageIndicator {

	private ViewPager pager;
	private int pageCount;
	private static final int TYPE_STROKE = 0;
	private static final int TYPE_FILL = 1;
	/**
	 * Circle radius in pixels; circles are centred three radii apart, which leaves a gap of one
	 * radius between them.
	 */
	private float radius = 4;
	/**
	 * Draws every page's circle with the inactive type and colour, while fillPaint draws the
	 * moving active circle.
	 */
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Scroll position in pixels: the page index modulo pageCount, times pageWidth, plus the offset
	 * within the page.
	 */
	private int currentPosition = 0;
	private int pageWidth = 0;

	public CirclePagerIndicator(Context context) {
		super(context);
		initPaints(Color.WHITE, Color.WHITE, TYPE_FILL, TYPE_STROKE);
	}

	public CirclePagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CircleFlowIndicator);
		int activeType = typedArray.getInt(
				R.styleable.CircleFlowIndicator_activeType, TYPE_FILL);
		int activeColor = typedArray.getColor(
				R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF);
		int inactiveType = typedArray.getInt(
				R.styleable.CircleFlowIndicator_inactiveType, TYPE_STROKE);
		int inactiveColor = typedArray.getColor(
				R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);
		radius = typedArray.getDimension(R.styleable.CircleFlowIndicator_radius, 4);
		typedArray.recycle();
		initPaints(activeColor, inactiveColor, activeType, inactiveType);
	}

	private void initPaints(int activeColor, int inactiveColor, int activeType,
			int inactiveType) {
		// Unknown type values fall back to stroke for the inactive circles and to fill for the
		// active one.
		switch (inactiveType) {
		case TYPE_FILL:
			this.strokePaint.setStyle(Paint.Style.FILL);
			break;
		case TYPE_STROKE:
		default:
			this.strokePaint.setStyle(Paint.Style.STROKE);
		}
		this.strokePaint.setColor(inactiveColor);
		switch (activeType) {
		case TYPE_STROKE:
			this.fillPaint.setStyle(Paint.Style.STROKE);
			break;
		case TYPE_FILL:
		default:
			this.fillPaint.setStyle(Paint.Style.FILL);
		}
		this.fillPaint.setColor(activeColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// pageCount is computed once and cached, so later data changes are not picked up while it
		// is non-zero. For ListPagerAdapter the real item count is used, since getCount() reports
		// Integer.MAX_VALUE for two or more items.
		if (pager != null && pageCount == 0) {
			if (pager.getAdapter() instanceof ListPagerAdapter){
				pageCount = ((ListPagerAdapter) pager.getAdapter())
						.getRealCount();
			}else {
				pageCount = pager.getAdapter()
						.getCount();
			}

		}
		if (pageCount <= 1)
			return;
		float shift = radius * 3;
		int paddingLeft = getPaddingLeft();
		strokePaint.setAntiAlias(true);
		for (int i = 0; i < pageCount; i++) {
			float x = paddingLeft + radius + (shift * i) + 0f;
			float y = getPaddingTop() + radius;
			canvas.drawCircle(x, y, radius, strokePaint);
		}
		// Example with radius 4 (shift 12), three pages and a 1000 px page: page 1 scrolled 500 px
		// gives currentPosition 1500 and realPosition 18, which is below max 28. Past the last
		// page, page 2 at 600 px gives 31.2, which is above 28, so the dot restarts at the first
		// circle with newx 600*4/1000 = 2.4.
		float newx = radius;
		float realPosition = 0;
		// Until the pager has a width, the active circle stays on the first dot and no division by
		// zero occurs.
		if(pageWidth!=0){
			realPosition = (currentPosition * shift) / pageWidth;
			float max = (shift * (pageCount - 1) + radius);
			if(realPosition>max){
				newx = ((currentPosition % pageWidth)*radius)/pageWidth;
				realPosition = 0;
			}
		}
		canvas.drawCircle(newx + paddingLeft + realPosition + 0f,
				getPaddingTop() + radius, radius, fillPaint);

	}

	@Override
	public void transformPage(View view, int position) {

	}

	@Override
	public void setViewPager(final ViewPager viewPager) {
		pager = viewPager;
		// The width may still be zero before layout; moveTo refreshes it on every scroll.
		pageWidth = pager.getWidth();
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				if (pageCount > 0) {
					// Taking the position modulo pageCount folds the huge positions of a looping
					// adapter back onto the dots.
					moveTo(
							(position % pageCount) * pageWidth
									+ positionOffsetPixels, 0, 0, 0);
				} else {
					moveTo(positionOffsetPixels, 0, 0, 0);
				}
			}

			@Override
			public void onPageSelected(int position) {
				transformPage(viewPager, position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Triggers remeasuring so that measureWidth can size the view from the new pager's page
		// count.
		requestLayout();
	}

	@Override
	public void moveTo(int progress, int selected, int previous, int max) {
		// Only progress is used here.
		setVisibility(VISIBLE);
		currentPosition = progress;
		pageWidth = pager.getWidth();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	private int measureWidth(int measureSpec) {
		int result;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			if (pager != null && pageCount == 0) {
				if (pager.getAdapter() instanceof ListPagerAdapter){
					pageCount = ((ListPagerAdapter) pager.getAdapter())
							.getRealCount();
				}else {
					pageCount = pager.getAdapter()
							.getCount();
				}
			}
			// Each circle takes 2r, each gap between circles takes r, and padding plus one pixel
			// is added: three pages with radius 4 give 24 + 8 + 1 = 33.
			result = (int) (getPaddingLeft() + getPaddingRight()
					+ (pageCount * 2 * radius) + (pageCount - 1) * radius + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	public void setFillColor(int fillColor) {
		fillPaint.setColor(fillColor);
		invalidate();
	}

	public void setStrokeColor(int strokeColor) {
		strokePaint.setColor(strokeColor);
		invalidate();
	}

}
