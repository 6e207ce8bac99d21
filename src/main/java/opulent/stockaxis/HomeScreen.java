package opulent.stockaxis;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The dashboard every signed-in start lands on. The static fields carry the relationship
 * manager's details and the member type between screens.
 */
public class HomeScreen extends AppCompatActivity {

    public static String rmCallerNo = "";
    public static String rmName = "";
    public static String rmUserId = "";
    public static String rmWhatsappNo = "";
    public static String rmEmail = "";
    public static String phoneNumber = "";
    public static String companyName = "";
    public static String userId = "";
    public static String whatsappNumber = "";
    public static String userEmail = "";
    public static String spareOne = "";
    public static String spareTwo = "";
    public static String defaultMemberType = "Free";
}
