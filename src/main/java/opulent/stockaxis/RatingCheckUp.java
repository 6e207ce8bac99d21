package opulent.stockaxis;

/**
 * A push-routing target the app knows only by name: shows its title.
 */
public class RatingCheckUp extends TitleScreen {
}
