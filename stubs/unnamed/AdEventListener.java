package unnamed;

/**
 * Stand-in for the ad network's event listener: receives no events.
 */
public class AdEventListener {
}
