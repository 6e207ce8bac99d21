package opulent.stockaxis;

/**
 * The risk profile. Its questions store each answer here, with the answer's score; the screen
 * itself shows its title.
 */
public class RiskProfiling extends TitleScreen {
    /** Where the member's savings are invested (QuestionSix). */
    public static int scoreFive;
    public static String answerFive = "";
    /** The member's investment objective (QuestionSeven). */
    public static int scoreSix;
    public static String answerSix = "";
}
