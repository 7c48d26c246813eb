// Stand-in for Play Games' Players: the current player is the connected client's Google account.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
	public Player getCurrentPlayer(GoogleApiClient client) {
		return client.isConnected() ? new Player(client.account.name) : null;
	}
}
