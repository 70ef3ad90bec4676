// Stand-in for an SDK that no registry here serves (map renderer, not rebuilt): a plain View that holds what it is given.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A map with no tiles: it keeps the centre point and the markers it is given, and draws nothing.
 */
public class MapView extends View {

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

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCenter(double latitude, double longitude) {
		centerLatitude = latitude;
		centerLongitude = longitude;
	}

	public void addMarker(double latitude, double longitude, String title, String snippet) {
		markers.add(new Marker(latitude, longitude, title, snippet));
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
}
