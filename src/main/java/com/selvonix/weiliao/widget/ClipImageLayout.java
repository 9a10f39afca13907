package com.selvonix.weiliao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.zoom.PhotoView;

/**
 * Shows the picture just picked (the last one in BitmapDecoder.cachedImages) under a square
 * frame. The picture can be zoomed and moved; clip() returns the part inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {

	private final PhotoView imageView;
	private final FrameView frameView;
	/** Space between the frame and the left and right edges. */
	private final int horizontalPadding;

	public ClipImageLayout(Context context) {
		this(context, null);
	}

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		horizontalPadding = (int) (20 * context.getResources().getDisplayMetrics().density);
		imageView = new PhotoView(context);
		frameView = new FrameView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(imageView, lp);
		addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (!BitmapDecoder.cachedImages.isEmpty()) {
			imageView.setImageBitmap(BitmapDecoder.cachedImages.get(BitmapDecoder.cachedImages.size() - 1).getBitmap());
		}
	}

	private int frameSize() {
		return getWidth() - 2 * horizontalPadding;
	}

	/** The picture inside the square frame, as shown now; null before the layout has a size. */
	public Bitmap clip() {
		int size = frameSize();
		if (size <= 0 || imageView.getHeight() <= 0) {
			return null;
		}
		Bitmap whole = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
		imageView.draw(new Canvas(whole));
		int top = (imageView.getHeight() - size) / 2;
		return Bitmap.createBitmap(whole, horizontalPadding, Math.max(top, 0), size,
				Math.min(size, imageView.getHeight()));
	}

	/** Dims everything outside the square frame and draws the frame's border. */
	private class FrameView extends View {
		private final Paint shadePaint = new Paint();
		private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		FrameView(Context context) {
			super(context);
			shadePaint.setColor(0xAA000000);
			borderPaint.setColor(Color.WHITE);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int size = frameSize();
			int w = getWidth(), h = getHeight();
			int top = (h - size) / 2;
			canvas.drawRect(0, 0, w, top, shadePaint);
			canvas.drawRect(0, top + size, w, h, shadePaint);
			canvas.drawRect(0, top, horizontalPadding, top + size, shadePaint);
			canvas.drawRect(w - horizontalPadding, top, w, top + size, shadePaint);
			canvas.drawRect(horizontalPadding, top, w - horizontalPadding, top + size, borderPaint);
		}
	}
}
