package opulent.stockaxis;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-in screen (mobile number and OTP). Opened by the onboarding.
 */
public class LoginUser extends AppCompatActivity {
}
