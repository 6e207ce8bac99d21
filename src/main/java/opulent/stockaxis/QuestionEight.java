package opulent.stockaxis;

/**
 * The risk profile's next question after QuestionSeven; known to the code only by name, it shows
 * its title.
 */
public class QuestionEight extends TitleScreen {
}
