// Stand-in for Play Games' Games entry point (a sign-in service).
package com.google.android.gms.games;

public final class Games {
	public static final Players Players = new Players();
}
