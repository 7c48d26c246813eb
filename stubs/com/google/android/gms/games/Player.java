// Stand-in for Play Games' Player: named after its Google account, with an id derived from it.
package com.google.android.gms.games;

import java.util.UUID;

public class Player {
	private final String name;

	Player(String name) {
		this.name = name;
	}

	public String getPlayerId() {
		return UUID.nameUUIDFromBytes(name.getBytes()).toString();
	}

	public String getDisplayName() {
		return name;
	}
}
