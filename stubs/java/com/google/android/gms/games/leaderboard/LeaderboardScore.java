// Stand-in for a Google Play games leaderboard score.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {
	String getDisplayScore();

	long getRawScore();
}
