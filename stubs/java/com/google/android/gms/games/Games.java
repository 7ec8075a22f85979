// Stand-in for Google Play games: its API token and scope, and leaderboards kept in memory, the
// signed-in player's best score per leaderboard.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
	public static final Leaderboards Leaderboards = new MemoryLeaderboards();

	private Games() {
	}

	private static final class MemoryLeaderboards implements Leaderboards {
		/** Best score by player, then by leaderboard. */
		private final Map<String, Long> bestScores = new HashMap<String, Long>();

		private static String key(GoogleApiClient client, String leaderboardId) {
			return client.getAccount().name + "/" + leaderboardId;
		}

		@Override
		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			client.getAccount();
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		/**
		 * Scores live only in this process's memory, unlike Play games, which keeps them on its
		 * servers.
		 */
		@Override
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = bestScores.get(key(client, leaderboardId));
			if (best == null || score > best) {
				bestScores.put(key(client, leaderboardId), score);
			}
		}

		@Override
		public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId,
				int span, int leaderboardCollection) {
			final Long best = bestScores.get(key(client, leaderboardId));
			final LeaderboardScore score = best == null ? null : new LeaderboardScore() {
				@Override
				public String getDisplayScore() {
					return String.valueOf(best);
				}

				@Override
				public long getRawScore() {
					return best;
				}
			};
			// The callback runs at once inside setResultCallback, and span and collection are
			// ignored, unlike Play services, which delivers later.
			return callback -> callback.onResult(() -> score);
		}
	}
}
