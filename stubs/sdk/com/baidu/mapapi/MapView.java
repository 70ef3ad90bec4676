// Stand-in for an SDK that no registry here serves (map renderer): a plain View that holds and draws what it is given.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A map with no tiles: it keeps a centre point and markers and draws them simply, each marker
 * placed by its offset from the centre, with its title and snippet beside it.
 */
public class MapView extends View {

	/** Pixels per degree: about street scale. */
	private static final float PIXELS_PER_DEGREE = 20000f;

	/** One marker as it was given. */
	public static class Marker {

		public final double latitude;

		public final double longitude;

		public final String title;

		public final String snippet;

		Marker(double latitude, double longitude, String title, String snippet) {
			this.latitude = latitude;
			this.longitude = longitude;
			this.title = title;
			this.snippet = snippet;
		}
	}

	private double centerLatitude;

	private double centerLongitude;

	private final List<Marker> markers = new ArrayList<Marker>();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCenter(double latitude, double longitude) {
		centerLatitude = latitude;
		centerLongitude = longitude;
		invalidate();
	}

	public void addMarker(double latitude, double longitude, String title, String snippet) {
		markers.add(new Marker(latitude, longitude, title, snippet));
		invalidate();
	}

	public double getCenterLatitude() {
		return centerLatitude;
	}

	public double getCenterLongitude() {
		return centerLongitude;
	}

	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xE4));
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, cy, getWidth(), cy, paint);
		canvas.drawLine(cx, 0, cx, getHeight(), paint);
		paint.setTextSize(24);
		for (Marker marker : markers) {
			float x = cx + (float) ((marker.longitude - centerLongitude) * PIXELS_PER_DEGREE);
			float y = cy - (float) ((marker.latitude - centerLatitude) * PIXELS_PER_DEGREE);
			paint.setColor(Color.RED);
			canvas.drawCircle(x, y, 12, paint);
			paint.setColor(Color.BLACK);
			if (marker.title != null) {
				canvas.drawText(marker.title, x + 18, y, paint);
			}
			if (marker.snippet != null) {
				canvas.drawText(marker.snippet, x + 18, y + 28, paint);
			}
		}
	}
}
