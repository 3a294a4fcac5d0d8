package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the analytics sender: sends nothing, records each id in sent.
 */
public class Statistics {
    public static ArrayList<Integer> sent = new ArrayList<Integer>();

    public static void sendStatistics(int id) {
        sent.add(id);
    }
}
