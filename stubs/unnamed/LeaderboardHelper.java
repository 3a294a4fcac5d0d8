package unnamed;

/**
 * Stand-in for the online leaderboard: shows nothing, counts the requests.
 */
public class LeaderboardHelper {
    public static int shownCount;

    public static void showLeaderboards() {
        shownCount++;
    }
}
