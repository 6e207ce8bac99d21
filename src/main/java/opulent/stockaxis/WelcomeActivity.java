package opulent.stockaxis;

/**
 * Opened (as a new task) when a registration yields no CID; the code knows it only by name.
 */
public class WelcomeActivity extends TitleScreen {
}
